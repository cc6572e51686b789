/*
 * Shows hymn 833 as an activity screen, built on fields inherited from HymnsSuperClass. onCreate
 * reads the raw lyrics, styles each case-insensitive match of the title, and puts the text in the
 * view. Play repeats the hymn's track once per verse through the shared player and playCount. The
 * swipe handlers go to hymns 832 and 834.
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
public class Hymn833 extends HymnsSuperClass {

	
	@Override
	public void Play(View v) {
		// The speed control is made visible even when playback is then skipped because userTouched
		// is false.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched)
		{
	    if(mediaPlayer==null){
	    	// The player is created only when none exists, so a repeat tap calls start on the
	    	// current instance.
	    	mediaPlayer = MediaPlayer.create(this, R.raw.song833l);
	    	// The params can only be applied from API 23 onward, where setPlaybackParams exists.
	    	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	    	  {
	    		  mediaPlayer.setPlaybackParams(playbackParams);
	    	  }
	    	 mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
	    		 int lastVerse = 3;
	    		@Override
	    		public void onCompletion(MediaPlayer mp) {
	    			 // Worked example: with playCount at 1, completions take it to 2 and then 3,
	    			 // rewinding and replaying each time, so the track plays three times before it
	    			 // stops.
	    			 if (playCount < lastVerse)
	    		  {
	    				playCount++;
	    				 mediaPlayer.seekTo(0);
	    				 mediaPlayer.start();
	    			  
	    		  }
	    			 
	    			 else if(playCount == lastVerse)
	    			 {
	    				 // The counter is reset and the player released and nulled, so the next
	    				 // Play begins a fresh three-pass cycle.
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
		// Only the side effects of the parent call matter, because its return value is dropped.
		super.readHymnText();
		InputStream inputstream = this.getResources().openRawResource(R.raw.hymn833);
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
			// After an exception, whatever was copied so far is returned.
			e.printStackTrace();
			}
			
		return byteArrayOutputStream.toString();
		}
	
	@SuppressLint("DefaultLocale")
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
		  int last_TitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
	
		// get a matcher for the pattern
		Matcher m = Pattern.compile("833 - I Remember Calvary", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
		// Each case-insensitive match of the title gets colour and bold. With no match the lyrics
		// are shown plain.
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
		   // Added after the theme colour over the same range, the saved colour is the one drawn.
		   // Errors are logged and the loop continues.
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
	Intent i = new Intent(Hymn833.this, Hymn832.class);
	startActivity(i);
	// Finishing means hymn 833 is replaced by 832 rather than kept behind it.
	finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

@Override
	public void onRightToLeft(View v) {
	 super.onRightToLeft(v);
	// This screen is left open, so going back from 834 returns here.
	Intent i = new Intent(Hymn833.this, Hymn834.class);
	startActivity(i);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
