/*
 * Shows hymn 65. onCreate reads the raw lyric text and finds every case-insensitive match of the
 * title line, which carries a zero-padded number. Each match is styled on hymnText with a theme
 * colour, bold and the saved title colour, and then displayed. A left-to-right swipe goes to
 * Hymn64 and finishes this screen; a right-to-left swipe opens Hymn66 and leaves this screen open.
 * Play creates the audio player on demand and replays the track until the inherited playCount
 * reaches four, then releases it.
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

public class Hymn65 extends HymnsSuperClass {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
		// When no title colour has been saved under last_titletextcolor, the texttitlecolor
		// resource is the fallback.
		int newTitleColour = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
		
		// The pattern includes the leading zero, so the title in the resource must be written as
		// 065 to match.
		Pattern pat=Pattern.compile("065 - God Be With You", Pattern. CASE_INSENSITIVE);
		// Matches found in readHymnText's string are applied as spans to hymnText, so both must be
		// the same text.
		Matcher mat=pat.matcher(readHymnText());
		while (mat.find()) {
			// Dark mode picks darkmodetitlecolor; any other theme picks texttitlecolor.
			if (themeHelper.isDarkMode())
			hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else 
			hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
			//And let's make the actual title text colour permanent
			try {
				// The stored colour span is layered over the same range after the theme colour
				// span. An exception is logged and does not stop the loop.
				hymnText.setSpan(new ForegroundColorSpan(newTitleColour), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				} catch (Exception e) {Log.e("TAG-titile text", String.valueOf(e));}
		}
		hymnTextView.setText(hymnText);
	}
	

	@Override
	public CharSequence readHymnText() {
		super.readHymnText();
	    InputStream inputStream = this.getResources().openRawResource(R.raw.hymn65);
	    ByteArrayOutputStream byteArrayOutputStream =  new ByteArrayOutputStream();
	    int i;
	    try {
	        // Reads single bytes until -1. An IOException leaves the partially filled buffer,
	        // which is still returned.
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
	    // Uses the platform default charset to turn the bytes into text.
	    return byteArrayOutputStream.toString();
	}

	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		Intent intent = new Intent(this, Hymn64.class);
	    startActivity(intent);
	    // Ending this screen means the previous hymn replaces it rather than stacking on top.
	    finish();
	    Log.i("TAG", "Left to Right");
	/* perform the animation */
    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		Intent intent = new Intent(this, Hymn66.class);
	    startActivity(intent);
	    Log.i("TAG", "Right to Left");
	    /* perform the animation */
	    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	@Override
	public void Play (View view) {

		// Made visible on every tap, whether or not playback follows.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched) {
		if (mediaPlayer == null) {
			// Only reached when no player exists, either on the first tap or after the listener
			// released the last one.
			mediaPlayer = MediaPlayer.create(this, R.raw.song65l);
			// set the playback params, only for api 23+
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
	        {
	            // Guarded because setPlaybackParams was added in API 23.
	            mediaPlayer.setPlaybackParams(playbackParams);
	        }
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				int trackCount = 4;
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Starting from playCount 1 with trackCount 4, the first three completions
					// each add one and replay. The fourth completion resets the count and releases
					// the player, for four plays in total.
					if (playCount < trackCount) {
						// Replay the same song
						playCount = playCount + 1;
								mediaPlayer.seekTo(0);
								mediaPlayer.start();
							} else if (playCount == trackCount) {
								// Playback done, reset everything
								playCount = 1;
								mediaPlayer.release();
								// With the field null again, the next tap rebuilds the player.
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
