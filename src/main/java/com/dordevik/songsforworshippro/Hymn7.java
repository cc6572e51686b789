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
 * Screen for hymn 7: it plays the tune, shows the words with a styled title, and swipes to hymn 6
 * or 8.
 */
public class Hymn7 extends HymnsSuperClass {

	// when the play button is clicked, play the song 7
	@SuppressLint("NewApi") @Override
	public void Play(View view) {
		
        // The speed control is shown even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);
				
			// Nothing plays until the user has touched the screen.
			if (userTouched == true) {

				// The player is created lazily and reused until completion releases it.
				if (mediaPlayer == null) {

					mediaPlayer = MediaPlayer.create(this, R.raw.song7);
					// The speed settings apply only from API 23 (M), which is why NewApi is
					// suppressed.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                                mediaPlayer.setPlaybackParams(playbackParams);
					
					mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

						// With totalPlays 1 and playCount at 1, the first completion goes straight
						// to release, so the tune plays once.
						int totalPlays = 1;
						
						@Override
						public void onCompletion(MediaPlayer mp) {

							// A playCount greater than totalPlays matches neither branch, and the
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

								// Nulling the field lets the next Play create a fresh player.
								mediaPlayer = null;

							}
						}

					});

				}

				mediaPlayer.start();

			}
		
	}

	
	/**
	 * returns the hymn about the Lord in zion.
	 */
	@Override
	public CharSequence readHymnText() {
	
		// Call the method in super to get some code executed without repeating it here
		super.readHymnText();

		// Reads the raw words resource one byte at a time until read returns -1.
		InputStream inputStream = getResources().openRawResource(R.raw.hymn7);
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

			// A read error ends the loop; the partial text is still returned.
			e1.printStackTrace();

		}

		// Uses the platform default charset; an empty resource returns "".
		return byteArrayOutputStream.toString();

	}
		
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
	    	
			// Must run first; the fields used below come from the superclass.
			super.onCreate(savedInstanceState);
			
			/* Create a color value and choose a color like this:
			 * You can then pass the color value to the span
			 */
			int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
			// the title color chosen by the user
			int titleColorValue = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

			// The title is written with a zero-padded number. It is matched literally, ignoring
			// case, and the offsets are applied to hymnText, which must hold the same text.
			Pattern title = Pattern.compile("007 - The Lord in Zion Reigneth", Pattern.CASE_INSENSITIVE);
			Matcher titlematcher = title.matcher(readHymnText());
			while (titlematcher.find()) {
		        
				if (themeHelper.isDarkMode()) {
                    //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}else {
					 //you can set the start/end in the string object and not in the pattern
					hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					
				}
		        
		        // Inclusive ends also bold text inserted at the edges of the title.
		        hymnText.setSpan(new StyleSpan(Typeface.BOLD), titlematcher.start(), titlematcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		        

				/*
				 * Apply the title color chosen by the user
				 */
				try {

					// Added last on the same range, so it overrides the theme color.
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
	        final Intent previousIntent = new Intent(Hymn7.this, Hymn6.class);
	      
	        // call the intent to start your Activity
	        startActivity(previousIntent);
	        
	        // clean up the activity
	        finish();
	        
	        // Show the slide in animation
	        Log.i("TAG", "Left to Right");
	        
	        // Follows startActivity and finish so the slide animation is used.
	        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		}

		// swipe right to left to go to Hymn 8
		@Override
		public void onRightToLeft(View v) {
			
			// No finish here, so the current screen stays on the back stack.
			super.onRightToLeft(v);
			
			// Instantiate an Intent Object
	        final Intent nextIntent = new Intent(Hymn7.this, Hymn8.class);
	      
	        // call the intent to start your Activity
	        startActivity(nextIntent);
	        
	     // Show the slide in animation
	        Log.i("TAG", "Right to Left");
	        
	        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			
		}


}
