/*
 * Shows hymn 835 as an activity screen, built on fields inherited from HymnsSuperClass. onCreate
 * reads the raw lyrics, styles each case-insensitive match of the title, and shows the text. Play
 * repeats this hymn's track once per verse using the shared player and playCount. Swiping moves to
 * hymn 834 or 836.
 */
package com.dordevik.songsforworshippro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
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

@SuppressLint("DefaultLocale")
public class Hymn835 extends HymnsSuperClass {


	@Override
	public void Play(View v) {
		// The speed button becomes visible even when the userTouched guard then skips playback.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched)
		{
	    if(mediaPlayer==null){
	    	// The player is created only while none exists, so later taps call start on the same
	    	// instance.
	    	mediaPlayer = MediaPlayer.create(this, R.raw.song835l);
	    	// setPlaybackParams is available only from API 23, so the speed settings are skipped
	    	// on older versions.
	    	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	    	  {
	    		  mediaPlayer.setPlaybackParams(playbackParams);
	    	  }
	    	 mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
	    		 int lastVerse = 3;
	    		@Override
	    		public void onCompletion(MediaPlayer mp) {
	    			 // Worked example: starting from playCount 1, completions move it to 2 and
	    			 // then 3, replaying from 0 each time, so the track plays three times.
	    			 if (playCount < lastVerse)
	    		  {
	    				playCount++;
	    				 mediaPlayer.seekTo(0);
	    				 mediaPlayer.start();
	    			  
	    		  }
	    			 
	    			 else if(playCount == lastVerse)
	    			 {
	    				 // The counter is reset and the player released and nulled, so the next
	    				 // Play creates a new player.
	    				 playCount = 1;
	    				 mediaPlayer.release();
	    				 mediaPlayer = null;
	    			  
	    		  }
	    			
	    		}
	    	});
	      }
	    	 mediaPlayer.start();
		}
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public CharSequence readHymnText(){
		super.readHymnText();
		InputStream inputstream = this.getResources().openRawResource(R.raw.hymn835);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try
			{
			while((i = inputstream.read()) != -1)
			{
			byteArrayOutputStream.write(i);
			}
			inputstream.close();
			}
		catch (IOException e) {
			// On a read error, the partial bytes gathered so far are returned.
			e.printStackTrace();
			}
			
		return byteArrayOutputStream.toString();
		}
	/*
	 * Making the hymn title bold
	 */
	@SuppressLint("DefaultLocale")
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
		  int last_TitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
	
		// get a matcher for the pattern
		Matcher m = Pattern.compile("835 - lead Me, Savior", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
		while(m.find()){
			
		if (themeHelper.isDarkMode()) {
			 hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 }
		
		 else
		 {
	     hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 }
		
		hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		try
		  {
		   // Added after the theme colour over the same span range, so the user's saved colour
		   // wins. Errors are logged and the bold span stays.
		   hymnText.setSpan(new ForegroundColorSpan(last_TitleTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		  }
		   catch (Exception e)
		    {
			Log.e("TAG-titile text", String.valueOf(e));
	       }
		  
		}
		hymnTextView.setText(hymnText);
	}
  
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
	Intent i = new Intent(Hymn835.this, Hymn834.class);
	startActivity(i);
	// Finishing swaps this screen for hymn 834 instead of keeping it behind.
	finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

@Override
	public void onRightToLeft(View v) {

	  super.onRightToLeft(v);
	// This screen is not finished, so backing out of 836 returns to hymn 835.
	Intent i = new Intent(Hymn835.this, Hymn836.class);
	startActivity(i);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
