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

public class Hymn796 extends HymnsSuperClass
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);



		int defaultColor = getResources().getColor(R.color.texttitlecolor);
		// The saved title colour is read once per onCreate and then used for every match.
		int lastcolor = appPrefs.getInt("last_titletextcolor", defaultColor);


		// There is no space after the comma, so the resource text must have the same form for a
		// match. Only letter case may differ.
		String titleString = "796 - Jesus,Thy Blood And Righteousness";
		Pattern hymnPattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
		Matcher hymnMatcher = hymnPattern.matcher(readHymnText());



		// Every match gets three spans over one range: a theme colour, bold, and the saved colour.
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
				// A failure while adding the saved colour is only logged, and the loop goes on to
				// the next match.
				Log.e("TAG-titile text", String.valueOf(e));
			}
		}
		hymnTextView.setText(hymnText);
	}



	@Override
	public void onLeftToRight(View v)
	{
		super.onLeftToRight(v);

		Intent HYM795 = new Intent(Hymn796.this, Hymn795.class);
		startActivity(HYM795);
		// Finishing here means Back will not return to this page after a left swipe.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}



	@Override
	public void onRightToLeft(View v)
	{
		super.onRightToLeft(v);
		// Forward navigation leaves this page on the back stack.
		Intent HYM797 = new Intent(this, Hymn797.class);
		startActivity(HYM797);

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
				// Built only when the field is null, so repeated taps reuse one player.
				mediaPlayer = MediaPlayer.create(Hymn796.this,R.raw.song796l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
																	 {
																		 // Five passes: playCount goes from 1 to 5 over four
																		 // restarts. The fifth completion resets it to 1,
																		 // releases the player and clears the field.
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

			mediaPlayer.start();
		}

	}



	@Override
	public CharSequence readHymnText()
	{
		super.readHymnText();
		// The stream opens this hymn's raw text resource. It is closed once the whole file has
		// been read.
		InputStream inputStream = getResources().openRawResource(R.raw.hymn796);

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
			inputStream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return byteArrayOutputStream.toString();
	}



}
