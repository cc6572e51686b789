/*
 * Shows hymn 325 as one screen in a chain of per-hymn screens. onCreate reads its raw text via
 * readHymnText, finds the title, and styles that range in the inherited hymnText before setting
 * hymnTextView. Play constructs a MediaPlayer on first use, and its completion listener replays
 * the track while tracking the shared playCount. Swipes open hymn 324 or 326.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn325 extends HymnsSuperClass
{
    @Override
    public void Play(View view) 
	{
        speedFab.setVisibility(View.VISIBLE);
		if (userTouched) 
		{
			// The player is created only when absent; otherwise the held player is started again.
			if(mediaPlayer == null)
			{
			mediaPlayer = MediaPlayer.create(this, R.raw.song325l);
				// setPlaybackParams exists from API 23 (M), so older devices play without the
				// speed settings.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mediaPlayer.setPlaybackParams(playbackParams);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				// Starting from playCount 1, the track plays 4 times. The endings at counts 1 to 3
				// each increment the count and restart the track. The ending at 4 resets the count
				// to 1, releases the player and sets it to null, so the next Play builds anew.
				int lastTrack = 4;
				@Override
				public void onCompletion(MediaPlayer mp)
				{					
					if(playCount < lastTrack)
					{
						playCount++;
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
					} 
					else if(playCount == lastTrack)
					{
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
	public CharSequence readHymnText()
	{
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(
				R.raw.hymn325);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try
		{
			// Copies bytes until read returns -1, so an empty resource gives an empty string. On
			// an IOException the partial bytes are still returned, decoded with the default
			// charset.
			i = inputStream.read();
			while (i != -1)
			{
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return byteArrayOutputStream.toString();
	}
	@Override
  	protected void onCreate(Bundle savedInstanceState) 
  	{    	
  		super.onCreate(savedInstanceState);

  		//getting int value of default text title color
  		int defaultTitleTextColor = getResources().getColor(
  				R.color.texttitlecolor);
  		int titleTextColor = appPrefs.getInt("last_titletextcolor",
  				defaultTitleTextColor);
  		
  		//reading the hymn text
  		CharSequence text = readHymnText();
  		// The title is compiled as a regex, but its comma is literal, so it matches exactly as
  		// written, ignoring case.
  		String hymn325 = "325 - Jesus, I My Cross Have Taken";
  		Matcher matcher = Pattern.compile(hymn325, Pattern.CASE_INSENSITIVE)
  				.matcher(text);
  		// Offsets come from text and are applied to hymnText, so the two must hold identical
  		// characters at those places.
  		while (matcher.find()) 
  		{
  		
  		  if(themeHelper.isDarkMode())
  		   hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),  matcher.start(), matcher.end(),
  				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  		  else
  		  hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),	matcher.start(), matcher.end(),
  					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  			hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
  					matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  			try
  			{
  				// The saved color is set after the theme color over the same range. If it throws,
  				// the error is logged and the remaining matches are still handled.
  				hymnText.setSpan(new ForegroundColorSpan(titleTextColor),
  						matcher.start(), matcher.end(),
  						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
  			} catch (Exception e)
  			{
  				Log.e("TAG-titile text", String.valueOf(e));
  			}
  		}
  		hymnTextView.setText(hymnText);   
  	}
	@Override
	public void onLeftToRight(View view)
	{
		super.onLeftToRight(view);
		Intent goLeft = new Intent(this, Hymn324.class);
		startActivity(goLeft);
		// Finishing on a left swipe keeps screens from stacking. onRightToLeft does not finish, so
		// this hymn stays on the back stack.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	@Override
	public void onRightToLeft(View view)
	{
		super.onRightToLeft(view);
		Intent goRight = new Intent(this,Hymn326.class);
		startActivity(goRight);
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
