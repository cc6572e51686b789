/*
 * Shows hymn 832 as an activity screen, built on fields inherited from HymnsSuperClass. onCreate
 * loads the lyrics through readHymnText, highlights each case-insensitive occurrence of the title,
 * and sets the text on the view. Play loops the hymn's track once per verse using the shared
 * player and playCount. Swiping opens hymn 831 or 833.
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
public class Hymn832 extends HymnsSuperClass {

	
	@Override
	public void Play(View v) {
		// The speed button appears on every call, before the userTouched guard is checked.
		speedFab.setVisibility(View.VISIBLE);
		if (userTouched)
		{
	    if(mediaPlayer==null){
	    	// The player is created lazily, only while the field is null, so repeated taps call
	    	// start on the same instance.
	    	mediaPlayer = MediaPlayer.create(this, R.raw.song832l);
	    	// setPlaybackParams is an API 23 addition, so the speed settings apply only on those
	    	// devices.
	    	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	    	  {
	    		  mediaPlayer.setPlaybackParams(playbackParams);
	    	  }
	    	 mediaPlayer.setOnCompletionListener(new OnCompletionListener() {	
	    		 int lastVerse = 4;
	    		@Override
	    		public void onCompletion(MediaPlayer mp) {
	    			 // Worked example: with playCount at 1, completions move it to 2, 3 and 4,
	    			 // each time seeking to 0 and restarting, so the track plays four times.
	    			 if (playCount < lastVerse)
	    		  {
	    				playCount++;
	    				 mediaPlayer.seekTo(0);
	    				 mediaPlayer.start();
	    			  
	    		  }
	    			 
	    			 else if(playCount == lastVerse)
	    			 {
	    				 // At the last verse the counter returns to 1 and the player is freed, so
	    				 // the next Play rebuilds it.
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
		// The lyrics are read byte by byte from the raw resource into memory and decoded with the
		// default charset.
		InputStream inputstream = this.getResources().openRawResource(R.raw.hymn832);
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
		// The exception is printed and reading stops, so a partial text is returned.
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
		Matcher m = Pattern.compile("832 - Thou Art The Way", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
		// The literal title is matched regardless of case. Every match gets the same three spans
		// between its start and end offsets.
		while(m.find()){
		
		if (themeHelper.isDarkMode()) {
			 hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 }
		
		 else
		 {
	     hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		 }
		// INCLUSIVE_INCLUSIVE extends the style to text inserted at either edge of the title.
		hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		try
		  {
		   // This span is added after the theme colour, so it is the one drawn. Any exception is
		   // only logged.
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
	Intent i = new Intent(Hymn832.this, Hymn831.class);
	startActivity(i);
	// Finishing swaps this screen for hymn 831 instead of keeping it underneath.
	finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
@Override
	public void onRightToLeft(View v) {
	 super.onRightToLeft(v);
	// Without finish, hymn 832 stays on the back stack beneath 833.
	Intent i = new Intent(Hymn832.this, Hymn833.class);
	startActivity(i);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
