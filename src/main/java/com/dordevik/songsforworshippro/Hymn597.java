/*
 * Shows hymn 597 within HymnsSuperClass. onCreate reads raw hymn597 via readHymnText, applies
 * color and bold spans to the inherited hymnText at each case-insensitive title match, and
 * displays it in hymnTextView. Play runs only after userTouched is set. It builds a song597l
 * player on first use and repeats it under control of the shared playCount, releasing it after the
 * last repeat. Swipes navigate to Hymn596 or Hymn598.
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

public class Hymn597 extends HymnsSuperClass {
	
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
			if (userTouched){
			// Keeping the player in the inherited field lets the listener release it and lets a
			// later tap detect the release by checking for null.
			if (mediaPlayer == null){
				mediaPlayer = MediaPlayer.create(this, R.raw.song597l);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams); // Does not work on below api 23	
				}
				
				mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int maxPlays = 4;

					@Override
					public void onCompletion(MediaPlayer mp) {
						// With maxPlays 4, playCount runs 1 to 4 across three restarts, so the
						// track plays four times before release. Any count above 4 leaves the
						// player unreleased and stopped.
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
		InputStream inputStream = getResources().openRawResource(R.raw.hymn597);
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

		// The text is decoded with the platform default charset, so the resource bytes must use
		// that encoding for the title to match.
		return outputStream.toString();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
		int titleTextColor = appPrefs.getInt("last_titletextcolor",defaultTitleColor);
		
		// Format Title
		Pattern titlePattern = Pattern.compile
				("597 - Ye Servants of the Lord",Pattern.CASE_INSENSITIVE);
		// Offsets found in this freshly read text are applied to hymnText, so both must contain
		// identical characters.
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
			// If setSpan throws, the error is only logged, and the theme color and bold spans
			// already set remain.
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
		startActivity(new Intent(Hymn597.this,Hymn596.class));
		// Finishing makes Hymn596 replace this screen rather than sit above it.
		Hymn597.this.finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		startActivity(new Intent(Hymn597.this,Hymn598.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
