/*
 * Shows hymn 700 as one screen in a chain of hymn activities. onCreate reads the raw hymn text,
 * colors and bolds each case-insensitive match of the title line, and puts the styled text in
 * hymnTextView. Play sends the song audio through the shared mediaPlayer field, counting passes in
 * playCount and releasing the player after the last pass. Swipes open Hymn699 or Hymn701 with
 * slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn700 extends HymnsSuperClass {
@Override
public void Play(View v) {
	speedFab.setVisibility(View.VISIBLE);

	// User done touching/scrolling?
	if (userTouched) {

		// mediaplayer not in use already?
		if (mediaPlayer == null) {

			// The player is built only while mediaPlayer is null, so repeated taps reuse one
			// player. The speed from playbackParams is applied only on API 23 and up.
			mediaPlayer = MediaPlayer.create(
					this, R.raw.song700);

			// Set playbackspeed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mediaPlayer
						.setPlaybackParams(playbackParams);

			// lastPart is the number of passes. With playCount at 1, as the reset leaves it, the
			// first completion already takes the else branch, so this track plays once and is then
			// released.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				// Specify the loop you want to play
				int lastPart = 1;

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (playCount < lastPart) {
						playCount++;
						mediaPlayer.seekTo(0);
						mediaPlayer.start();
					} else if (playCount == lastPart) {
						playCount = 1;
						mediaPlayer.release();
						// Nulling the field lets the next Play call build a fresh player.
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
	// Reads the text in a raw file
	super.readHymnText();
	// The superclass result is discarded. The text comes from this stream, copied byte by byte
	// until read() returns -1.
	InputStream inputStream = getResources().openRawResource(
			R.raw.hymn700);

	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	int ctr;
	try {
		ctr = inputStream.read();
		while (ctr != -1) {
			byteArrayOutputStream.write(ctr);
			ctr = inputStream.read();
		}
		inputStream.close();
	} catch (IOException e) {
		// On a read error, the bytes gathered so far are still decoded and returned.
		e.printStackTrace();
	}
	return byteArrayOutputStream.toString();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	int tcolor = getResources().getColor(R.color.texttitlecolor);
	// Falls back to texttitlecolor when no title color has been saved.
	int lastUsedTitleTextColor = appPrefs.getInt("last_titletextcolor",
			tcolor);

	Pattern headerTextPattern = Pattern.compile("700 - Till The Storm Passes By",
			Pattern.CASE_INSENSITIVE);
	// Match offsets come from a fresh read but are applied to hymnText, so both must hold the same
	// characters in the same order.
	Matcher m = headerTextPattern.matcher(readHymnText());
	while (m.find()) {
		if (themeHelper.isDarkMode()) {
			hymnText.setSpan(new ForegroundColorSpan(getResources()
					.getColor(R.color.darkmodetitlecolor)), m.start(), m
					.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} else {
			hymnText.setSpan(new ForegroundColorSpan(getResources()
					.getColor(R.color.texttitlecolor)), m.start(), m
					.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		// Make title bold
		hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
				m.start(), m.end(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// This span is added after the theme color on the same range, so the saved color is the
		// one drawn.
		try {
			hymnText.setSpan(
					new ForegroundColorSpan(lastUsedTitleTextColor),
					m.start(), m.end(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} catch (Exception e) {
			Log.e("TAG-titile text", String.valueOf(e));
		}
	}
	hymnTextView.setText(hymnText);
}

@Override
public void onLeftToRight(View v) {
	super.onLeftToRight(v);
	Intent intent = new Intent(this, Hymn699.class);
	startActivity(intent);
	// Only this direction calls finish() here. onRightToLeft below does not.
	this.finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left,
			R.anim.slide_out_right);
}

@Override
public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	Intent intent = new Intent(this, Hymn701.class);
	startActivity(intent);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right,
			R.anim.slide_out_left);
}

}
