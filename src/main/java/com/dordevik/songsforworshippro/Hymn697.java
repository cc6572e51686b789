package com.dordevik.songsforworshippro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.text.Spanned;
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

/**
 * Screen for hymn 697: it plays the tune, shows the words with a styled title, and swipes to hymn
 * 696 or 698.
 */
public class Hymn697 extends HymnsSuperClass {

	// when the play button is clicked, play the song
	@SuppressLint("NewApi") @Override
	public void Play(View view) {
		
		// The speed control is shown on every call, even when userTouched is false and nothing
		// plays.
		speedFab.setVisibility(View.VISIBLE);
		
		// Playback only starts after userTouched is set.
		if (userTouched == true) {
			
			// The player is created lazily; a later tap restarts the same one until it is released
			// and nulled.
			if (mediaPlayer == null) {
				
				mediaPlayer = MediaPlayer.create(this, R.raw.song697l);
				// setPlaybackParams exists from API 23 (M), which is why NewApi is suppressed;
				// older devices play at normal speed.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
						mediaPlayer.setPlaybackParams(playbackParams);
				
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

					// With playCount at its reset value of 1, totalPlays 4 means 4 full plays:
					// restarts at counts 1, 2 and 3, then release at 4.
					int totalPlays = 4;
					
					@Override
					public void onCompletion(MediaPlayer mp) {

						// A playCount above totalPlays matches neither branch, so the player is
						// kept.
						if (playCount < totalPlays) {

							playCount++;
							
							mediaPlayer.seekTo(0);
							mediaPlayer.start();

						} else if (playCount == totalPlays) {

							/*
							 * Release the MediaPlayer once it has played
							 * the set number of times
							 */
							
							playCount = 1;
							
							mediaPlayer.release();

							// Nulling lets the next Play create a fresh player instead of using a
							// released one.
							mediaPlayer = null;

						}
					}

				});

			}

			mediaPlayer.start();
			
		}
	}
	
	/**
	 * returns the hymn text read from the raw resource.
	 */
	@Override
	public CharSequence readHymnText() {
	
		// Call the method in super to get some code executed without repeating it here
		super.readHymnText();
	
	    // The raw resource is copied byte by byte until read returns -1.
	    InputStream inputStream = getResources().openRawResource(R.raw.hymn697);
	 
	    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	 
	    int ctr;
	    
		try {
			
			ctr = inputStream.read();
			
			while (ctr != -1) {
				
				byteArrayOutputStream.write(ctr);
				
				ctr = inputStream.read();
			
			}
			
			inputStream.close();
			
		} catch (IOException e1) {
			
			// If reading fails, whatever was read so far is returned.
			e1.printStackTrace();
			
		}
	    
	    // Uses the platform default charset. An empty file yields an empty string.
	    return byteArrayOutputStream.toString();
	    
	}
		
		
		
	
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
	
				
				// Must come first; the code below relies on appPrefs, themeHelper, hymnText and
				// hymnTextView from the superclass.
				super.onCreate(savedInstanceState);
				
				
				/* Create a color value and choose a color like this:
				 * You can then pass the color value to the span
				 */
				int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
				// the title color chosen by the user
				int titleColorValue = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

			// the question mark is escaped for the regex
			String specialChar = "\\?";
			// Without the escape, ? would make the final "d" optional instead of matching a
			// literal question mark. Matching ignores case.
			Pattern title = Pattern.compile("697 - Are you washed" + specialChar, Pattern.CASE_INSENSITIVE);
				// Offsets found in this string are applied to hymnText, so both must contain
				// identical text.
				Matcher titlematcher = title.matcher(readHymnText());
				while (titlematcher.find()) {
						
						if (themeHelper.isDarkMode()) {
		                    //you can set the start/end in the string object and not in the pattern
							hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							
						}else {
							 //you can set the start/end in the string object and not in the pattern
							hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							
						}
						
						// Inclusive ends let text inserted at the edges take the bold style too.
						hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						

						/*
						 * Apply the title color chosen by the user
						 */
						try {

							// Added after the theme color on the same range, so the user's color
							// is the one shown.
							hymnText.setSpan(new ForegroundColorSpan(titleColorValue), titlematcher.start(), titlematcher.end(),
									Spanned.SPAN_INCLUSIVE_INCLUSIVE);

						} catch (Exception e) {
							
							Log.e("TAG-titile text", String.valueOf(e));
							
						}
						
					}
			
				// now render the Text to the screen like this:
				hymnTextView.setText(hymnText);
				
			}


			@Override
			public void onLeftToRight(View v) {

				super.onLeftToRight(v);
				
				// Instantiate an Intent Object
		        final Intent intent = new Intent(Hymn697.this, Hymn696.class);
		      
		        // call the intent to start your Activity
		        startActivity(intent);
		        
		        // clean up the activity
		        finish();
		        
		        // Show the slide in animation
		        Log.i("TAG", "Left to Right");
		        
		        // Must follow startActivity and finish to replace the default transition with the
		        // slide.
		        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

			}


			@Override
			public void onRightToLeft(View v) {
				
				// No finish here, so this screen stays on the back stack when moving forward.
				super.onRightToLeft(v);
				
				// Instantiate an Intent Object
		        final Intent intent = new Intent(Hymn697.this, Hymn698.class);
		      
		        // call the intent to start your Activity
		        startActivity(intent);
		        
		     // Show the slide in animation
		        Log.i("TAG", "Right to Left");
		      
		       
		        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
	
}
