/*
 * Renders hymn 596 as a HymnsSuperClass activity. readHymnText supplies the raw hymn596 text, and
 * onCreate uses it to find each case-insensitive copy of the title and apply color and bold spans
 * on the inherited hymnText, which then goes to hymnTextView. Play, gated on userTouched, lazily
 * creates a song596lk player. It replays the track through a completion listener sharing playCount
 * and mediaPlayer. Swipes open Hymn595 or Hymn597.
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

public class Hymn596 extends HymnsSuperClass {
	
	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
			if (userTouched){
			if (mediaPlayer == null){
				// A new player picks up the current playbackParams on API 23 and above. A running
				// player keeps whatever params it was given when built.
				mediaPlayer = MediaPlayer.create(this, R.raw.song596lk);
				
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams); // Does not work on below api 23	
				}
				
				mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					int maxPlays = 3;

					@Override
					public void onCompletion(MediaPlayer mp) {
						// With maxPlays 3 and playCount starting at 1, the first two endings
						// restart from the beginning as the count reaches 2 and 3. The third
						// ending releases the player and resets the count to 1.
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
		InputStream inputStream = getResources().openRawResource(R.raw.hymn596);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		int i;
		try {
		i = inputStream.read();
		// The copy is byte by byte, so the result holds the whole resource when no read fails.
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
				("596 - Look for the Waymarks",Pattern.CASE_INSENSITIVE);
		// The pattern text is a literal title. The hyphen and spaces carry no special meaning
		// outside a character class.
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
			// A color span from the saved preference covers the same range as the theme color span
			// set just above.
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
		startActivity(new Intent(Hymn596.this,Hymn595.class));
		Hymn596.this.finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		// This activity stays on the back stack, unlike the left swipe, which finishes it.
		startActivity(new Intent(Hymn596.this,Hymn597.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
