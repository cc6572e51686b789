/*
 * Displays hymn 593 on top of HymnsSuperClass. onCreate loads the raw hymn593 text through
 * readHymnText, styles each case-insensitive match of its title in the inherited hymnText, and
 * shows the result in hymnTextView. Play runs only once userTouched is set. It lazily builds a
 * MediaPlayer for song593l whose completion listener shares the inherited playCount and
 * mediaPlayer fields to repeat the track. Swipes open Hymn592 or Hymn594 with slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn593 extends HymnsSuperClass {
	
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
			if (userTouched){
			// The player is built only when none exists, so a later tap resumes the same player.
			// The listener nulls it after the last play, so the next tap builds a new one.
			if (mediaPlayer == null){
				mediaPlayer = MediaPlayer.create(this, R.raw.song593l);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams); // Does not work on below api 23	
				}
				
				mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int maxPlays = 3;
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						// With maxPlays 3 and playCount at 1 when a play ends, the count steps to
						// 2 and then 3, restarting the track each time. The third ending releases
						// the player and resets the count to 1. A count above 3 matches neither
						// branch.
						if (playCount < maxPlays ){
							playCount++;
							mediaPlayer.seekTo(0);
							mediaPlayer.start();
						}else if (playCount == maxPlays){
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

	
	@Override
	public CharSequence readHymnText() {
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(R.raw.hymn593);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		int i;
		try {
		i = inputStream.read();
		while (i != -1) {
		outputStream.write(i);
		i = inputStream.read();
		}
		inputStream.close();
		} catch (IOException e) {
		e.printStackTrace();
		}

		// If a read throws, the bytes read so far are returned, decoded with the platform default
		// charset.
		return outputStream.toString();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
		int titleTextColor = appPrefs.getInt("last_titletextcolor",defaultTitleColor);

		
		// Format Title
		Pattern titlePattern = Pattern.compile
				("593 - In Times Like These",Pattern.CASE_INSENSITIVE);
		// Match offsets come from the raw resource text but are applied to hymnText, so both must
		// hold the same characters in the same order.
		Matcher matcher = titlePattern.matcher(readHymnText());
		while (matcher.find()){
			// Change color of title
			if (themeHelper.isDarkMode()){
			hymnText.setSpan(new ForegroundColorSpan
					(getResources().getColor(R.color.darkmodetitlecolor)) 
					, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}else
			{
				hymnText.setSpan(new ForegroundColorSpan
						(getResources().getColor(R.color.texttitlecolor)) 
						, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		// Bold text
		hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), 
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	
		//restore title text color
		try {
			hymnText.setSpan(new ForegroundColorSpan
					(titleTextColor) 
					, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			
		} catch (Exception e) {
			Log.e("TAG-titile text",String.valueOf(e));
		}
		
		}
		// Apply formatting to the textview
		hymnTextView.setText(hymnText);
	}
	
	
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		startActivity(new Intent(Hymn593.this,Hymn592.class));
		// Finishing here means the previous hymn replaces this one, while a right-to-left swipe
		// keeps this activity on the back stack.
		Hymn593.this.finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		startActivity(new Intent(Hymn593.this,Hymn594.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
