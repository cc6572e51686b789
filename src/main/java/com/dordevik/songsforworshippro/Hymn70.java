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
 * Screen for hymn 70: it plays the tune, shows the words with a styled title, and swipes to hymn
 * 69 or 71.
 */
public class Hymn70 extends HymnsSuperClass {

		// when the play button is clicked, play the song 70
		@SuppressLint("NewApi") @Override
		public void Play(View view) {
			
	        // The speed control is made visible even if playback does not start.
	        speedFab.setVisibility(View.VISIBLE);
					
				// Playback is gated on userTouched.
				if (userTouched == true) {

					// A single player instance is reused until the completion listener releases
					// it.
					if (mediaPlayer == null) {

						mediaPlayer = MediaPlayer.create(this, R.raw.song70);
						// PlaybackParams require API 23 (M); on older devices the default rate is
						// used.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                        mediaPlayer.setPlaybackParams(playbackParams);
						
						mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

							// totalPlays 1 means that, from playCount 1, the first completion
							// releases the player, so the tune plays once.
							int totalPlays = 1;
							
							@Override
							public void onCompletion(MediaPlayer mp) {

								// If playCount is above totalPlays, neither branch runs and the
								// player stays allocated.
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

									// After release the player cannot be reused; null makes Play
									// create a new one.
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
		
		    // The resource is copied byte by byte until read returns -1.
		    InputStream inputStream = getResources().openRawResource(R.raw.hymn70);
		 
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
				
				// On an exception, whatever was read so far is returned.
				e1.printStackTrace();
				
			}
		    
		    // Decoded with the default charset; an empty file gives an empty string.
		    return byteArrayOutputStream.toString();
		    
		}
		  
				
		    @Override
			protected void onCreate(Bundle savedInstanceState) {
		        
				// Called first because appPrefs, themeHelper, hymnText and hymnTextView are used
				// afterwards.
				super.onCreate(savedInstanceState);
				
				
				/* Create a color value and choose a color like this:
				 * You can then pass the color value to the span
				 */
				int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
				// the title color chosen by the user
				int titleColorValue = appPrefs.getInt("last_titletextcolor", defaultColorTitle);
				
						/*
						 * To format the title
						 */
				Pattern title = Pattern.compile("070 - Praise Ye the Father", Pattern.CASE_INSENSITIVE);
					// Offsets come from this fresh read but are applied to hymnText, so the two
					// texts must be identical. The zero-padded title is matched literally,
					// ignoring case.
					Matcher titlematcher = title.matcher(readHymnText());
					while (titlematcher.find()) {

						if (themeHelper.isDarkMode()) {
		                    //you can set the start/end in the string object and not in the pattern
							hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							
						}else {
							 //you can set the start/end in the string object and not in the pattern
							hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
							
						}
						// Inclusive ends extend the bold to text inserted at the edges of the
						// match.
						hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

						/*
						 * Apply the title color chosen by the user
						 */
						try {

							// Set after the theme color on the same range, so the user's choice is
							// shown. The default title color is used when none is saved.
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
		        final Intent previousIntent = new Intent(Hymn70.this, Hymn69.class);
		      
		        // call the intent to start your Activity
		        startActivity(previousIntent);
		        
		        // clean up the activity
		        finish();
		        
		        // Show the slide in animation
		        Log.i("TAG", "Left to Right");
		        
		        // Must follow startActivity and finish to replace the default transition.
		        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

			}


			@Override
			public void onRightToLeft(View v) {
				
				// This screen is not finished, so Back returns here from hymn 71.
				super.onRightToLeft(v);
				
				// Instantiate an Intent Object
		        final Intent nextIntent = new Intent(Hymn70.this, Hymn71.class);
		      
		        // call the intent to start your Activity
		        startActivity(nextIntent);
		        
		     // Show the slide in animation
		        Log.i("TAG", "Right to Left");
		        
		        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
	
}
