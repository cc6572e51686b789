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

public class Hymn797 extends HymnsSuperClass
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);



		int defaultColor = getResources().getColor(R.color.texttitlecolor);
		int lastcolor = appPrefs.getInt("last_titletextcolor", defaultColor);


		String titleString = "797 - Join All The Glorious Names Of Wisdom";
		Pattern hymnPattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
		// The matcher works on a fresh copy of the text read here, not on hymnText, so the offsets
		// it returns assume both hold the same characters.
		Matcher hymnMatcher = hymnPattern.matcher(readHymnText());



		// If the title never occurs, the loop body never runs and the text is shown without
		// styling.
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
				// Added after the theme colour span, this gives the same range a second foreground
				// span from the saved preference.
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

		// Going back starts Hymn796 and then finishes this page.
		Intent HYM796 = new Intent(Hymn797.this, Hymn796.class);
		startActivity(HYM796);
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}



	@Override
	public void onRightToLeft(View v)
	{
		super.onRightToLeft(v);
		Intent HYM798 = new Intent(this, Hymn798.class);
		startActivity(HYM798);

		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}



	@Override
	public void Play(View v)
	{
		// The speed control is shown on every tap, even when userTouched is false.
		speedFab.setVisibility(View.VISIBLE);

		if(userTouched)
		{

			if(mediaPlayer==null)
			{
				// Playback speed from playbackParams is applied only on API 23 (M) and above.
				mediaPlayer = MediaPlayer.create(Hymn797.this,R.raw.song797l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
																	 {
																		 // With playCount at 1, completions at 1 to 4 restart
																		 // the track, and the fifth resets the count and
																		 // releases the player.
																		 int verseCount = 5;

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

																				 mediaPlayer = null;
																			 }
																		 }
																	 }
									);
			}

			// This starts either the new player or the one kept from an earlier tap.
			mediaPlayer.start();
		}

	}



	@Override
	public CharSequence readHymnText()
	{
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(R.raw.hymn797);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try
		{
			i = inputStream.read();
			while (i != -1)
			{
				// Each byte is written to the buffer before the next read, so the loop stops
				// exactly at -1.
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
