/*
 * Shows hymn 834 as an activity screen, built on fields inherited from HymnsSuperClass. onCreate
 * loads the lyrics via readHymnText, colours and bolds each case-insensitive match of the title,
 * and shows the text. Play loops the hymn's track once per verse with the shared player and
 * playCount. Swipes open hymn 833 or 835.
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
public class Hymn834 extends HymnsSuperClass {

	
	@Override
	public void Play(View v) {
		// The speed button is shown on each call, before the userTouched check.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched)
		{
	    if(mediaPlayer==null){
	    	// A new player is made only when the field is null. Otherwise start is called on the
	    	// existing instance.
	    	mediaPlayer = MediaPlayer.create(this, R.raw.song834l);
	    	// Playback params need API 23, so older devices keep normal speed.
	    	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	    	  {
	    		  mediaPlayer.setPlaybackParams(playbackParams);
	    	  }
	    	 mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
	    		 int lastVerse = 4;
	    		@Override
	    		public void onCompletion(MediaPlayer mp) {
	    			 // Worked example: with playCount at 1, completions raise it to 2, 3 and 4,
	    			 // each time seeking to 0 and starting again, so the track sounds four times.
	    			 if (playCount < lastVerse)
	    		  {
	    				playCount++;
	    				 mediaPlayer.seekTo(0);
	    				 mediaPlayer.start();
	    			  
	    		  }
	    			 
	    			 else if(playCount == lastVerse)
	    			 {
	    				 // Once the last verse ends, the counter resets and the player is
	    				 // released, so the next tap builds a new one.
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
		InputStream inputstream = this.getResources().openRawResource(R.raw.hymn834);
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
			// The error is printed, and the bytes read so far are returned, possibly none.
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
		Matcher m = Pattern.compile("834 - He WIll Hide Me", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
		while(m.find()){
			
		if (themeHelper.isDarkMode()) {
			 hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 }
		
		 else
		 {
	     hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 }
		
		// The bold span covers exactly the matched characters and grows with text inserted at
		// either edge.
		hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		try
		  {
		   // Placed after the theme colour, this saved colour is the one drawn. Failures are only
		   // logged.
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
	Intent i = new Intent(Hymn834.this, Hymn833.class);
	startActivity(i);
	// This screen is finished, so hymn 833 replaces it rather than stacking on top.
	finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

@Override
	public void onRightToLeft(View v) {
	 super.onRightToLeft(v);
	// No finish here, so hymn 834 remains on the back stack under 835.
	Intent i = new Intent(Hymn834.this, Hymn835.class);
	startActivity(i);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
