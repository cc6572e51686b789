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

public class Hymn795 extends HymnsSuperClass
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);



		int defaultColor = getResources().getColor(R.color.texttitlecolor);
		int lastcolor = appPrefs.getInt("last_titletextcolor", defaultColor);


		String titleString = "795 - I Am So Glad";
		Pattern hymnPattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE);
		// The title is looked up in the raw resource text, so it must appear there with the same
		// spacing and punctuation.
		Matcher hymnMatcher = hymnPattern.matcher(readHymnText());



		while (hymnMatcher.find())
		{
			// The theme decides the base title colour: dark mode uses darkmodetitlecolor,
			// otherwise texttitlecolor.
			if(themeHelper.isDarkMode()) {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.darkmodetitlecolor)), hymnMatcher.start(), hymnMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			} else {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(
						R.color.texttitlecolor)), hymnMatcher.start(), hymnMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			// Bold is set on every match whatever the theme.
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
		// The text is set once after the loop, so all spans are in place before display. With no
		// match it is shown unstyled.
		hymnTextView.setText(hymnText);
	}



	@Override
	public void onLeftToRight(View v)
	{
		super.onLeftToRight(v);

		Intent HYM794 = new Intent(Hymn795.this, Hymn794.class);
		startActivity(HYM794);
		// The page is closed after starting Hymn794.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}



	@Override
	public void onRightToLeft(View v)
	{
		super.onRightToLeft(v);
		Intent HYM796 = new Intent(this, Hymn796.class);
		startActivity(HYM796);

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
				// Each new player is built from this hymn's raw audio resource and bound to this
				// activity.
				mediaPlayer = MediaPlayer.create(Hymn795.this,R.raw.song795l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
																	 {
																		 // Three passes: with playCount at 1, completions at
																		 // 1 and 2 restart from 0 and raise it to 3. The
																		 // third completion resets it to 1 and releases the
																		 // player.
																		 int verseCount = 3;

																		 @Override
																		 public void onCompletion(MediaPlayer mp)
																		 {
																			 if(playCount<verseCount) {
																				 playCount++;
																				 mediaPlayer.seekTo(0);
																				 mediaPlayer.start();
																			 } else if(playCount==verseCount) {
																				 playCount = 1;
																				 // After release the player cannot be restarted, so
																				 // the next line clears the reference for the next
																				 // Play tap to rebuild it.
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
		// The base result is discarded; the text this page shows comes from this hymn's own
		// resource.
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(R.raw.hymn795);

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
