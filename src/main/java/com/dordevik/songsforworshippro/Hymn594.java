/*
 * Shows hymn 594 as a HymnsSuperClass activity. onCreate reads raw hymn594 through readHymnText,
 * marks every case-insensitive occurrence of the title line in the inherited hymnText with color
 * and bold spans, and hands hymnText to hymnTextView. Play, gated on userTouched, creates a
 * MediaPlayer for song594 on first use and starts it. Its completion listener decides, through the
 * shared playCount, whether to restart or release. Left and right swipes open Hymn593 and Hymn595.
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

public class Hymn594 extends HymnsSuperClass {
	
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
			if (userTouched){
			if (mediaPlayer == null){
				mediaPlayer = MediaPlayer.create(this, R.raw.song594);
				
				// setPlaybackParams exists only from API 23, so older devices play at the default
				// speed whatever playbackParams holds.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams); // Does not work on below api 23	
				}
				
				mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int maxPlays = 1;
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						// With maxPlays 1, a playCount of 1 at the first ending goes straight to
						// release, so the track plays once. A count of 0 would first step to 1 and
						// restart once.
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
		InputStream inputStream = getResources().openRawResource(R.raw.hymn594);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		int i;
		try {
		i = inputStream.read();
		// Reads one byte at a time until read returns -1 at the end of the resource.
		while (i != -1) {
		outputStream.write(i);
		i = inputStream.read();
		}
		inputStream.close();
		} catch (IOException e) {
		e.printStackTrace();
		}

		return outputStream.toString();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
		int titleTextColor = appPrefs.getInt("last_titletextcolor",defaultTitleColor);
		
		// Format Title
		Pattern titlePattern = Pattern.compile
				("594 - Heir of the Kingdom",Pattern.CASE_INSENSITIVE);
		Matcher matcher = titlePattern.matcher(readHymnText());
		// Each match gets its own spans. If the title is absent, the loop never runs and the text
		// is shown unstyled.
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
			// A further color span over the same range uses the saved last_titletextcolor
			// preference, or texttitlecolor when none is stored.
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
		startActivity(new Intent(Hymn594.this,Hymn593.class));
		Hymn594.this.finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		// No finish here, so back navigation from Hymn595 returns to this hymn.
		startActivity(new Intent(Hymn594.this,Hymn595.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
