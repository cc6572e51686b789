/*
 * Shows hymn 830 as an activity screen, built on fields inherited from HymnsSuperClass. onCreate
 * loads the lyrics with readHymnText, styles each case-insensitive match of the title, and puts
 * the text in the view. Play loops this hymn's track once per verse using the shared player and
 * playCount. The swipe handlers open hymns 829 and 831.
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
public class Hymn830 extends HymnsSuperClass {

		
		@Override
		public   void Play(View v) {
			// The speed button is revealed on every call, even when userTouched blocks playback
			// below.
			speedFab.setVisibility(View.VISIBLE);
			if (userTouched)
			{
		    if(mediaPlayer==null){
		    	// A player is built only when none exists, so a later tap calls start on the
		    	// current one instead of creating a second track.
		    	mediaPlayer = MediaPlayer.create(this, R.raw.song830l);
		    	// setPlaybackParams exists only from API 23, so older devices ignore the stored
		    	// speed settings.
		    	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		    	  {
		    		  mediaPlayer.setPlaybackParams(playbackParams);
		    	  }
		    	 mediaPlayer.setOnCompletionListener(new OnCompletionListener() {	
		    		 int lastVerse = 6;
		    		@Override
		    		public void onCompletion(MediaPlayer mp) {
		    			 // Worked example: with playCount at 1, completions take it to 2, 3, 4, 5
		    			 // and 6, rewinding and replaying each time, so the track sounds six times
		    			 // in all.
		    			 if (playCount < lastVerse)
		    		  {
		    				playCount++;
		    				 mediaPlayer.seekTo(0);
		    				 mediaPlayer.start();
		    			  
		    		  }
		    			 
		    			 else if(playCount == lastVerse)
		    			 {
		    				 // After the last pass the counter is reset for the next Play, and the
		    				 // player is released and nulled so the next call builds a fresh one.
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
			InputStream inputstream = this.getResources().openRawResource(R.raw.hymn830);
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
			// On a read error the bytes copied so far are still returned, so the text can be
			// partial or empty.
			e.printStackTrace();
			}
			
			// The bytes are decoded with the platform default charset.
			return byteArrayOutputStream.toString();
			}
		
		@SuppressLint("DefaultLocale")
		@Override 
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
			  int last_TitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
		
			// get a matcher for the pattern
			Matcher m = Pattern.compile("830 - When The Day Of Toil Is Done", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
			// The title contains no regex metacharacters, so it matches literally. If it never
			// appears, the text is shown without title styling.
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
			   // This span is added after the theme colour over the same range, so the saved
			   // colour is the one drawn. A failure is only logged, and the bold span stays in
			   // place.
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
		Intent i = new Intent(Hymn830.this, Hymn829.class);
		startActivity(i);
		// Finishing here replaces this screen with hymn 829 instead of stacking it.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	
	@Override
		public void onRightToLeft(View v) {
		 super.onRightToLeft(v);
		// Unlike the backward swipe, this does not call finish, so hymn 830 stays on the back
		// stack under 831.
		Intent i = new Intent(Hymn830.this, Hymn831.class);
		startActivity(i);
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}


}
