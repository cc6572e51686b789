/*
 * Shows hymn 831 as an activity screen, built on fields inherited from HymnsSuperClass. onCreate
 * reads the lyrics from a raw resource, styles each case-insensitive match of the title, and
 * displays the text. Play repeats the hymn's track once per verse through the shared player and
 * playCount. The swipe handlers move to hymns 830 and 832.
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
public class Hymn831 extends HymnsSuperClass {

	@Override
	public void Play(View v) {
		// The speed control is shown whether or not playback is allowed by the userTouched check.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched)
		{
	    if(mediaPlayer==null){
	    	// Only the first tap, or the first tap after a full run, creates the player. Otherwise
	    	// start is called on the existing one.
	    	mediaPlayer = MediaPlayer.create(this, R.raw.song831l);
	    	// setPlaybackParams was added in API 23, so earlier versions play at normal speed.
	    	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	    	  {
	    		  mediaPlayer.setPlaybackParams(playbackParams);
	    	  }
	    	 mediaPlayer.setOnCompletionListener(new OnCompletionListener() {	
	    		 int lastVerse = 3;
	    		@Override
	    		public void onCompletion(MediaPlayer mp) {
	    			 // Worked example: starting with playCount at 1, completions raise it to 2 and
	    			 // then 3, replaying from the start each time, so the track plays three times.
	    			 if (playCount < lastVerse)
	    		  {
	    				playCount++;
	    				 mediaPlayer.seekTo(0);
	    				 mediaPlayer.start();
	    			  
	    		  }
	    			 
	    			 else if(playCount == lastVerse)
	    			 {
	    				 // Resetting to 1 and releasing the player means the next Play starts a
	    				 // new three-pass cycle.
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
		// The value from super.readHymnText() is discarded; only what that call does matters here.
		super.readHymnText();
		InputStream inputstream = this.getResources().openRawResource(R.raw.hymn831);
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
			// A failed read returns whatever bytes were copied before the error.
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
		Matcher m = Pattern.compile("831 There's A Great Day Coming", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
		// Each match of the title gets a theme colour, bold, and then the saved colour. When there
		// is no match, only setText runs.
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
		   // This span is added last over the same range, so the user's saved colour shows over
		   // the theme colour. Errors are logged and do not stop the loop.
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
	Intent i = new Intent(Hymn831.this, Hymn830.class);
	startActivity(i);
	// Finishing replaces this screen with hymn 830 rather than stacking it.
	finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

@Override
	public void onRightToLeft(View v) {
	 super.onRightToLeft(v);
	// This screen is not finished, so returning from 832 comes back here.
	Intent i = new Intent(Hymn831.this, Hymn832.class);
	startActivity(i);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
