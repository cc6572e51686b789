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
 * Screen for hymn 699: it plays the tune, shows the words with a styled title and year, and swipes
 * to hymn 698 or 700.
 */
public class Hymn699 extends HymnsSuperClass {
	
	/**
	 * NewApi is suppressed because the API 23 call below is behind the version check.
	 */
	@SuppressLint("NewApi") @Override
	public void Play(View view) {
		
        // The speed control is shown even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);
		
        // Playback waits until userTouched is set.
        if (userTouched == true) {
        	
        	// The player is created once and reused until the completion listener releases it.
        	if (mediaPlayer == null) {
        		
        		mediaPlayer = MediaPlayer.create(this, R.raw.song699l);
        		// setPlaybackParams is only available from API 23 (M).
        		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);
        		
        		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

       				// This hymn uses 3 plays rather than 4. From playCount 1, restarts happen at
       				// counts 1 and 2, and release happens at 3.
       				int totalPlays = 3;
       				
       				@Override
       				public void onCompletion(MediaPlayer mp) {

       					// If playCount exceeds totalPlays, neither branch runs and the player
       					// stays alive.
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

       						// The null makes the next Play build a new player, since the released
       						// one is unusable.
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

	    // The resource is copied one byte at a time until end of stream (-1).
	    InputStream inputStream = getResources().openRawResource(R.raw.hymn699);
	 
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
			
			// On failure, the bytes read so far are returned.
			e1.printStackTrace();
			
		}
	    
	    // Uses the default charset; an empty resource gives an empty string.
	    return byteArrayOutputStream.toString();
	    
	}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			// Called first because appPrefs, themeHelper, hymnText and hymnTextView are used
			// below.
			super.onCreate(savedInstanceState);
			
			
			/* Create a color value and choose a color like this:
			 * You can then pass the color value to the span
			 */
			int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
			// the title color chosen by the user
			int titleColorValue = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

			// Literal, case-insensitive title match. Offsets from this string are applied to
			// hymnText, which must hold the same text.
			Pattern title = Pattern.compile("699 - Master, the Tempest Is Raging", Pattern.CASE_INSENSITIVE);
			Matcher titlematcher = title.matcher(readHymnText());
			while (titlematcher.find()) {
				
				if (themeHelper.isDarkMode()) {
				    //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}else {
					 //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}
				
				// Inclusive span ends extend the bold to text inserted at the edges.
				hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				

				/*
				 * Apply the title color chosen by the user
				 */
				try {

					// Added after the theme color, so the user's color is what is drawn.
					hymnText.setSpan(new ForegroundColorSpan(titleColorValue), titlematcher.start(), titlematcher.end(),
							Spanned.SPAN_INCLUSIVE_INCLUSIVE);

				} catch (Exception e) {
					
					Log.e("TAG-titile text", String.valueOf(e));
					
				}
				
			}
			
		
			// color the year in the hymn text to match the theme
			Pattern number = Pattern.compile("1874", Pattern.CASE_INSENSITIVE);
			// The resource is read a second time; every "1874" in it gets white in dark mode and
			// black otherwise.
			Matcher matcher = number.matcher(readHymnText());
			while (matcher.find()) {
				
				if (themeHelper.isDarkMode()) {
				    //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}else {
					 //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}
				
			}
			
				// now render the Text to the screen like this:
			hymnTextView.setText(hymnText);
			
		}

		@Override
		public void onLeftToRight(View v) {

			super.onLeftToRight(v);
			
			// Instantiate an Intent Object
	        final Intent intent = new Intent(Hymn699.this, Hymn698.class);
	      
	        // call the intent to start your Activity
	        startActivity(intent);
	        
	        // clean up the activity
	        finish();
	        
	        // Show the slide in animation
	        Log.i("TAG", "Left to Right");
	        
	        // Must come after startActivity and finish to take effect for this transition.
	        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}


		@Override
		public void onRightToLeft(View v) {
			
			// No finish, so this screen remains on the back stack.
			super.onRightToLeft(v);
			
			// Instantiate an Intent Object
			
	        final Intent intent = new Intent(Hymn699.this, Hymn700.class);
	      
	        // call the intent to start your Activity
	        startActivity(intent);
	        
	     // Show the slide in animation
	        Log.i("TAG", "Right to Left");
	        
	        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}
		
}
