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

public class Hymn794 extends HymnsSuperClass
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);



		int defaultColor = getResources().getColor(R.color.texttitlecolor);
		// When the preference key was never written, the title colour resource is used as the
		// saved colour.
		int lastcolor = appPrefs.getInt("last_titletextcolor", defaultColor);


		String titleString = "794 - Ivory Palaces";
		Pattern hymnPattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
		Matcher hymnMatcher = hymnPattern.matcher(readHymnText());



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
			// Each setSpan gets its own try, so one failure is only logged and the colour and bold
			// spans already set on that match are kept.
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

		Intent HYM793 = new Intent(Hymn794.this, Hymn793.class);
		startActivity(HYM793);
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}



	@Override
	public void onRightToLeft(View v)
	{
		super.onRightToLeft(v);
		Intent HYM795 = new Intent(this, Hymn795.class);
		startActivity(HYM795);

		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}



	@Override
	public void Play(View v)
	{
		speedFab.setVisibility(View.VISIBLE);

		// The speed button appears on every tap, but no audio starts until userTouched is true.
		if(userTouched)
		{

			// A player is built only when none exists. A later tap with a live player calls start
			// on it again.
			if(mediaPlayer==null)
			{
				mediaPlayer = MediaPlayer.create(Hymn794.this,R.raw.song794l);
				// PlaybackParams can only be set from API 23 (M), so older devices skip
				// playbackParams.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
																	 {
																		 // Four passes of the track: starting from 1,
																		 // playCount climbs to 4 across three restarts, and
																		 // the fourth completion resets it and releases the
																		 // player. A playCount above 4 matches neither
																		 // branch.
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
		InputStream inputStream = getResources().openRawResource(R.raw.hymn794);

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
			// On a read error the trace is printed and the bytes copied so far are still returned.
			e.printStackTrace();
		}
		// toString decodes the bytes with the platform default charset.
		return byteArrayOutputStream.toString();
	}



}
