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
 * Screen for hymn 698: it plays the tune, shows the words with a styled title, and swipes to hymn
 * 697 or 699.
 */
public class Hymn698 extends HymnsSuperClass {
	
	/**
	 * NewApi is suppressed because the API 23 call is guarded by the SDK_INT check.
	 */
	@SuppressLint("NewApi") @Override
	public void Play(View view) {
		
        // The speed control becomes visible even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);
			
			// Nothing plays until userTouched is true.
			if (userTouched == true) {

	            // Only one player is kept; it is reused across taps until completion releases it.
	            if (mediaPlayer == null) {

	                mediaPlayer = MediaPlayer.create(this, R.raw.song698l);
	                // PlaybackParams such as speed apply only on API 23+; earlier versions use the
	                // default rate.
	                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                        mediaPlayer.setPlaybackParams(playbackParams);
	                
	                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

	           			// Number of full plays. Starting from playCount 1, the listener restarts
	           			// at counts 1, 2 and 3, so the tune is heard 4 times.
	           			int totalPlays = 4;
	           			
	           			@Override
	           			public void onCompletion(MediaPlayer mp) {

	           				// When playCount is already past totalPlays, neither branch runs and
	           				// the player is not released.
	           				if (playCount < totalPlays) {

	           					playCount++;
	           					
	           					// The player is rewound to the start before each replay.
	           					mediaPlayer.seekTo(0);
	           					mediaPlayer.start();

	           				} else if (playCount == totalPlays) {

	           					/*
	           					 * Release the MediaPlayer once it has played
	           					 * the set number of times
	           					 */
	           					
	           					playCount = 1;
	           					
	           					mediaPlayer.release();

	           					// A released player cannot be restarted, so the null forces the
	           					// next Play to create a new one.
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
		
		    // Reads the words resource one byte at a time until read returns -1.
		    InputStream inputStream = getResources().openRawResource(R.raw.hymn698);
		 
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
				
				// An exception stops the loop; the partial text is still returned.
				e1.printStackTrace();
				
			}
		    
		    // Decoded with the platform default charset; an empty resource gives "".
		    return byteArrayOutputStream.toString();
		    
		}


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			// Runs before the code below, which uses superclass fields (appPrefs, themeHelper,
			// hymnText, hymnTextView).
			super.onCreate(savedInstanceState);
			
			
			/* Create a color value and choose a color like this:
			 * You can then pass the color value to the span
			 */
			int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
			// the title color chosen by the user
			int titleColorValue = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

			// Literal title, matched ignoring case. Offsets are taken from this string but applied
			// to hymnText, so the two must match exactly.
			Pattern title = Pattern.compile("698 - Count Your Blessings", Pattern.CASE_INSENSITIVE);
				Matcher titlematcher = title.matcher(readHymnText());
				while (titlematcher.find()) {
						
						if (themeHelper.isDarkMode()) {
		                    //you can set the start/end in the string object and not in the pattern
							hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							
						}else {
							 //you can set the start/end in the string object and not in the pattern
							hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							
						}
						
						// SPAN_INCLUSIVE_INCLUSIVE makes text typed at either end of the title
						// bold as well.
						hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
						

						/*
						 * Apply the title color chosen by the user
						 */
						try {

							// Set after the theme color on the same range, so the user's color
							// takes precedence.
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
	        final Intent intent = new Intent(Hymn698.this, Hymn697.class);
	      
	        // call the intent to start your Activity
	        startActivity(intent);
	        
	        // clean up the activity
	        finish();
	        
	        // Show the slide in animation
	        Log.i("TAG", "Left to Right");
	        
	        // Placed after startActivity and finish so the slide replaces the default transition.
	        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}


		@Override
		public void onRightToLeft(View v) {
			
			// This screen is not finished here, so Back returns to it from hymn 699.
			super.onRightToLeft(v);
			
			// Instantiate an Intent Object
	        final Intent intent = new Intent(Hymn698.this, Hymn699.class);
	      
	        // call the intent to start your Activity
	        startActivity(intent);
	        
	     // Show the slide in animation
	        Log.i("TAG", "Right to Left");
	        
	        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}
				
}
