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

public class Hymn798 extends HymnsSuperClass
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);



		int defaultColor = getResources().getColor(R.color.texttitlecolor);
		// Falls back to the title colour resource when no colour has been saved.
		int lastcolor = appPrefs.getInt("last_titletextcolor", defaultColor);


		String titleString = "798 - Come Unto Me";
		Pattern hymnPattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
		Matcher hymnMatcher = hymnPattern.matcher(readHymnText());



		// Each match gets the theme colour, then bold, then the saved colour, all over the same
		// start and end offsets.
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
		// The styled text is set only after every match has been processed.
		hymnTextView.setText(hymnText);
	}



	@Override
	public void onLeftToRight(View v)
	{
		super.onLeftToRight(v);

		Intent HYM797 = new Intent(Hymn798.this, Hymn797.class);
		startActivity(HYM797);
		// Finishing after starting Hymn797 removes this page from the back stack.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}



	@Override
	public void onRightToLeft(View v)
	{
		super.onRightToLeft(v);
		// This page stays open beneath Hymn799.
		Intent HYM799 = new Intent(this, Hymn799.class);
		startActivity(HYM799);

		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}



	@Override
	public void Play(View v)
	{
		speedFab.setVisibility(View.VISIBLE);

		if(userTouched)
		{

			// A player is created only if none is held, so a second tap restarts the existing one.
			if(mediaPlayer==null)
			{
				mediaPlayer = MediaPlayer.create(Hymn798.this,R.raw.song798);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
																	 {
																		 // One pass: with playCount at 1, the first
																		 // completion takes the equality branch, resets it to
																		 // 1 and releases the player. If playCount were 0,
																		 // the track would restart once first.
																		 int verseCount = 1;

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

																				 // Nulling the field lets the next tap build a new
																				 // player.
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
		InputStream inputStream = getResources().openRawResource(R.raw.hymn798);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try
		{
			i = inputStream.read();
			while (i != -1)
			{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			// The stream is closed only after the whole resource has been read.
			inputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The raw bytes are decoded with the platform default charset.
		return byteArrayOutputStream.toString();
	}



}
