/*
 * Shows hymn 647. onCreate reads the raw lyric text, finds every case-insensitive occurrence of
 * the hymn's title line, and marks each one with colour and bold spans on the inherited hymnText
 * before passing it to hymnTextView. The two swipe handlers open Hymn646 on a left-to-right swipe
 * and Hymn648 on a right-to-left swipe, each with a matching slide animation. Play builds one
 * MediaPlayer for the hymn's audio when none exists. Its completion listener replays the track
 * until the inherited playCount reaches three, then releases the player.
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

public class Hymn647 extends HymnsSuperClass {
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
		// The saved title colour falls back to the texttitlecolor resource when no
		// last_titletextcolor preference has been stored.
		int newTitleColour = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
		
		Pattern pat=Pattern.compile("647 - Mine Eyes Have Seen the Glory", Pattern. CASE_INSENSITIVE);
		// Match offsets come from the string that readHymnText returns, but the spans are set on
		// hymnText, so both must hold the same text or setSpan fails on out-of-range offsets.
		Matcher mat=pat.matcher(readHymnText());
		while (mat.find()) {
			// The theme colour is chosen for each match: darkmodetitlecolor in dark mode,
			// texttitlecolor otherwise.
			if (themeHelper.isDarkMode())
			hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else 
			hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			//And let's make the actual title text colour permanent
			try {
				// A third span over the same range carries the preference colour and is added
				// after the theme colour span. Any exception is logged, and the loop goes on to
				// the remaining matches.
				hymnText.setSpan(new ForegroundColorSpan(newTitleColour), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				} catch (Exception e) {Log.e("TAG-titile text", String.valueOf(e));}
		}
		hymnTextView.setText(hymnText);
	}
	

	@Override
	public CharSequence readHymnText() {
		super.readHymnText();
	    InputStream inputStream = this.getResources().openRawResource(R.raw.hymn647);
	    ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();
	    int i;
	    try {
	        // Copies the resource one byte at a time until read returns -1. If an IOException
	        // occurs, the bytes gathered so far are still returned.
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
	    // The bytes are decoded with the platform default charset.
	    return byteArrayOutputStream.toString();
	}
	
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		Intent intent = new Intent(this, Hymn646.class);
	    startActivity(intent);
	    // Finishing here removes this screen, whereas the right-to-left handler leaves it on the
	    // back stack.
	    finish();
	    Log.i("TAG", "Left to Right");
	/* perform the animation */
    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		Intent intent = new Intent(this, Hymn648.class);
	    startActivity(intent);
	    Log.i("TAG", "Right to Left");
	    /* perform the animation */
	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	@Override
	public void Play (View view) {

		// The speed button is shown on every tap, even when userTouched is false and nothing
		// plays.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
		// The player is built only once; later taps reuse it and only call start.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.song647l);
			// set the playback params, only for api 23+
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
	        {
	            // setPlaybackParams exists only from API 23, so older devices skip the inherited
	            // playbackParams.
	            mediaPlayer.setPlaybackParams(playbackParams);
	        }
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				int trackCount = 3;
				@Override
				public void onCompletion(MediaPlayer mp) {
					// With playCount at 1 and trackCount 3, the first completion raises playCount
					// to 2 and replays, and the second raises it to 3 and replays. The third
					// completion matches, resets the count and releases the player, so the audio
					// plays three times. A playCount above 3 matches neither branch and leaves the
					// player stopped but unreleased.
					if (playCount < trackCount) {
						// Replay the same song
						playCount = playCount + 1;
								mediaPlayer.seekTo(0);
								mediaPlayer.start();
							} else if (playCount == trackCount) {
								// Playback done, reset everything
								playCount = 1;
								mediaPlayer.release();
								// Nulling the field lets the next Play tap create a fresh player.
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
