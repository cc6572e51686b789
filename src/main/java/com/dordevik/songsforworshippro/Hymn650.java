/*
 * Shows hymn 650. onCreate loads the raw lyric text, finds each case-insensitive occurrence of the
 * title line, and applies a theme colour, bold and the saved title colour to it on hymnText before
 * display. The left-to-right swipe goes to Hymn649 and finishes this screen; the right-to-left
 * swipe opens Hymn651 without finishing it. Play creates a MediaPlayer for the hymn's audio when
 * none is held, and its completion listener replays the track until the inherited playCount
 * reaches three, then releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn650 extends HymnsSuperClass {
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
		// The texttitlecolor resource is used when the last_titletextcolor preference has no
		// value.
		int newTitleColour = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
		
		Pattern pat=Pattern.compile("650 - Our Father, by Whose Name", Pattern. CASE_INSENSITIVE);
		// The offsets located here are reused on hymnText, so that text must match what
		// readHymnText returned.
		Matcher mat=pat.matcher(readHymnText());
		while (mat.find()) {
			// Each match is coloured with darkmodetitlecolor in dark mode and texttitlecolor
			// otherwise.
			if (themeHelper.isDarkMode())
			hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else 
			hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			//And let's make the actual title text colour permanent
			try {
				// Adds the user's stored colour on top of the theme colour span for the same
				// range. Any exception is just logged, and the remaining matches are still styled.
				hymnText.setSpan(new ForegroundColorSpan(newTitleColour), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				} catch (Exception e) {Log.e("TAG-titile text", String.valueOf(e));}
		}
		hymnTextView.setText(hymnText);
	}
	

	@Override
	public CharSequence readHymnText() {
		super.readHymnText();
	    InputStream inputStream = this.getResources().openRawResource(R.raw.hymn650);
	    ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();
	    int i;
	    try {
	        // Copies the raw resource one byte per call until -1 marks the end. An IOException
	        // stops early, and the bytes read so far are returned.
	        i = inputStream.read();
	        while (i != -1)
	        {
	            byteArrayOutputStream.write(i);
	            i = inputStream.read();
	        }
	        inputStream.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    // Decoded with the platform default charset.
	    return byteArrayOutputStream.toString();
	}
	
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		Intent intent = new Intent(this, Hymn649.class);
	    startActivity(intent);
	    // Closing this screen lets the previous hymn take its place.
	    finish();
	    Log.i("TAG", "Left to Right");
	/* perform the animation */
    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		Intent intent = new Intent(this, Hymn651.class);
	    startActivity(intent);
	    Log.i("TAG", "Right to Left");
	    /* perform the animation */
	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	
	
	@Override
	public void Play (View view) {

		// The speed button appears regardless of userTouched.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
		// The player is reused across taps until the completion listener releases it.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.song650l);
			// set the playback params, only for api 23+
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
	        {
	            // Only API 23+ supports setPlaybackParams, so earlier versions play without the
	            // inherited params.
	            mediaPlayer.setPlaybackParams(playbackParams);
	        }
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				int trackCount = 3;
				@Override
				public void onCompletion(MediaPlayer mp) {
					// From playCount 1 with trackCount 3, the count goes to 2 and then 3,
					// replaying each time. On the third completion it matches, resets to 1 and
					// releases the player, so the audio plays three times. A count above 3 does
					// nothing.
					if (playCount < trackCount) {
						// Replay the same song
						playCount = playCount + 1;
								mediaPlayer.seekTo(0);
								mediaPlayer.start();
							} else if (playCount == trackCount) {
								// Playback done, reset everything
								playCount = 1;
								mediaPlayer.release();
								// Setting the field to null makes the next Play tap create a new
								// player.
								mediaPlayer = null;
							}
				}
				;
			});
		}
		 mediaPlayer.start(); // no need to call prepare() as create() does it
			}
				 
		
	}
	
	
	
}
