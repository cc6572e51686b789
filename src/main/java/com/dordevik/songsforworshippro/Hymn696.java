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
 * Screen for hymn 696: it plays the tune, shows the words with a styled title, and swipes to hymn
 * 695 or 697.
 */
public class Hymn696 extends HymnsSuperClass {
	
	/**
	 * NewApi is suppressed because setPlaybackParams is only reached behind the SDK check below.
	 */
	@SuppressLint("NewApi") @Override
	public void Play(View view) {
		
		// The speed control is shown on every call, even when userTouched is false and nothing
		// plays.
		speedFab.setVisibility(View.VISIBLE);
			
			// Playback only starts after userTouched is set.
			if (userTouched == true) {
			
			// The player is built only once; a later tap restarts the existing one until it is
			// released and set back to null.
			if (mediaPlayer == null) {
				
				mediaPlayer = MediaPlayer.create(this, R.raw.song696l);
				// setPlaybackParams exists from API 23 (M); older devices play at normal speed.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
						mediaPlayer.setPlaybackParams(playbackParams);
				
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

					// Full plays before release. With playCount at 1 (its reset value), the tune
					// plays 4 times: three restarts, then release.
					int totalPlays = 4;
					
					@Override
					public void onCompletion(MediaPlayer mp) {

						// If playCount ever goes above totalPlays, neither branch runs and the
						// player is kept.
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

							// Setting this to null makes the next Play build a new player, because
							// the released one cannot be reused.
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
		
		    // Reads the words one byte at a time until read returns -1.
		    InputStream inputStream = getResources().openRawResource(R.raw.hymn696);
		 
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
				
				// On a read error, the bytes read so far are still returned.
				e1.printStackTrace();
				
			}
		    
		    // Bytes are decoded with the platform default charset. An empty resource gives an
		    // empty string.
		    return byteArrayOutputStream.toString();
		    
		}


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			// This runs first because the lines below use appPrefs, themeHelper, hymnText and
			// hymnTextView from the superclass.
			super.onCreate(savedInstanceState);
			
			
			/* Create a color value and choose a color like this:
			 * You can then pass the color value to the span
			 */
			int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
			// the title color chosen by the user
			int titleColorValue = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

			// The title is matched as a literal, ignoring case. The offsets come from this string
			// but are applied to hymnText, so both must hold the same text.
			Pattern title = Pattern.compile("696 - He Brought Me Out", Pattern.CASE_INSENSITIVE);
			Matcher titlematcher = title.matcher(readHymnText());
			while (titlematcher.find()) {
				
				if (themeHelper.isDarkMode()) {
				    //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}else {
					 //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}
				
				// Span ends are inclusive, so text inserted at either edge also gets the style.
				hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				

				/*
				 * Apply the title color chosen by the user
				 */
				try {

					// This is added after the theme color over the same range, so the user's
					// choice wins. If the setting is missing, the default title color is used.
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
	        final Intent intent = new Intent(Hymn696.this, Hymn695.class);
	      
	        // call the intent to start your Activity
	        startActivity(intent);
	        
	        // clean up the activity
	        finish();
	        
	        // Show the slide in animation
	        Log.i("TAG", "Left to Right");
	        
	        // Called right after startActivity and finish so the slide replaces the default
	        // transition.
	        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}


		@Override
		public void onRightToLeft(View v) {
			
			// Unlike the swipe back, this does not finish, so this screen stays on the back stack.
			super.onRightToLeft(v);
			
			// Instantiate an Intent Object
	        final Intent intent = new Intent(Hymn696.this, Hymn697.class);
	      
	        // call the intent to start your Activity
	        startActivity(intent);
	        
	     // Show the slide in animation
	        Log.i("TAG", "Right to Left");
	        
	        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}
				
}
