/*
 * Shows hymn 793 as text and can play its audio on repeat. onCreate reads the lyrics from a raw
 * resource, then makes every case-insensitive match of the title bold and coloured on the
 * inherited hymnText before placing it in hymnTextView. Swipes open Hymn792 or Hymn794. Play
 * builds one shared MediaPlayer that replays the track until the inherited playCount reaches the
 * verse count, then releases it.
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

public class Hymn793 extends HymnsSuperClass
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);



		int defaultColor = getResources().getColor(R.color.texttitlecolor);
		int lastcolor = appPrefs.getInt("last_titletextcolor", defaultColor);


		String titleString = "793 - In The Beauty Of Holiness";
		// Compiled as a regex, the title matches literally only while it holds no metacharacters,
		// as here; CASE_INSENSITIVE also accepts other letter cases.
		Pattern hymnPattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
		Matcher hymnMatcher = hymnPattern.matcher(readHymnText());



		// Match offsets come from the string readHymnText returns but are applied to hymnText, so
		// both must hold the same characters. Each match gets a theme colour span, a bold span,
		// then the saved colour over the same range.
		while (hymnMatcher.find())
		{
			if(themeHelper.isDarkMode()) {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.darkmodetitlecolor)), hymnMatcher.start(), hymnMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			} else {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.texttitlecolor)), hymnMatcher.start(), hymnMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnMatcher.start(), hymnMatcher.end(),
								  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			try
			{
				hymnText.setSpan(new ForegroundColorSpan(lastcolor), hymnMatcher.start(),
									  hymnMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			catch (Exception e)
			{
				Log.e("TAG-titile text", String.valueOf(e));
			}
		}
		hymnTextView.setText(hymnText);
	}



	@Override
	public void onLeftToRight(View v)
	{
		super.onLeftToRight(v);

		Intent HYM792 = new Intent(Hymn793.this, Hymn792.class);
		startActivity(HYM792);
		// Finishing here keeps backward swipes from stacking pages on the back stack.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}



	@Override
	public void onRightToLeft(View v)
	{
		super.onRightToLeft(v);
		// With no finish call, this page stays below Hymn794 and Back returns to it.
		Intent HYM794 = new Intent(this, Hymn794.class);
		startActivity(HYM794);

		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}



	@Override
	public void Play(View v)
	{
		speedFab.setVisibility(View.VISIBLE);

		if(userTouched)
		{

			if(mediaPlayer==null)
			{
				mediaPlayer = MediaPlayer.create(Hymn793.this,R.raw.song793l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
																	 {
																		 // Trace with playCount at 1: completions at 1, 2 and
																		 // 3 seek to 0 and restart, raising it to 4. The next
																		 // completion resets it to 1 and releases the player,
																		 // so the track sounds four times.
																		 int verseCount = 4;

																		 @Override
																		 public void onCompletion(MediaPlayer mp)
																		 {
																			 if(playCount<verseCount) {
																				 playCount++;
																				 mediaPlayer.seekTo(0);
																				 mediaPlayer.start();
																			 } else if(playCount==verseCount) {
																				 playCount = 1;
																				 mediaPlayer.release();

																				 // Clearing the field makes the next Play tap build a
																				 // fresh player instead of reusing a released one.
																				 mediaPlayer = null;
																			 }
																		 }
																	 }
									);
			}

			mediaPlayer.start();
		}

	}



	@Override
	public CharSequence readHymnText()
	{
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(R.raw.hymn793);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try
		{
			// Bytes are copied one at a time until read returns -1 at end of stream.
			i = inputStream.read();
			while (i != -1)
			{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return byteArrayOutputStream.toString();
	}



}
