/*
 * Shows hymn 701 in the chain of hymn screens. Its text is read from a raw resource, the title
 * line is styled in place, and the result is shown in hymnTextView. Play loops the song701l track
 * several times through the shared mediaPlayer, using playCount to know when to stop and release
 * it. Left and right swipes open Hymn700 and Hymn702.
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

public class Hymn701 extends HymnsSuperClass {
@Override
public void Play(View v) {
	speedFab.setVisibility(View.VISIBLE);

	// User done touching/scrolling?
	if (userTouched) {

		// mediaplayer not in use already?
		if (mediaPlayer == null) {

			// Created only when no player exists. A player still held from an earlier tap is
			// resumed by the start() call below instead.
			mediaPlayer = MediaPlayer.create(
					this, R.raw.song701l);

			// Set playbackspeed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mediaPlayer
						.setPlaybackParams(playbackParams);

			// With lastPart at 6 and playCount starting at 1, completions one to five raise the
			// count to 6, rewinding to 0 and restarting each time. The sixth resets the count to 1
			// and releases the player, giving six passes in all.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				// Specify the loop you want to play
				int lastPart = 6;

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (playCount < lastPart) {
						playCount++;
						// seekTo(0) comes before start(), so each pass replays from the beginning
						// of the track.
						mediaPlayer.seekTo(0);
						mediaPlayer.start();
					} else if (playCount == lastPart) {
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
	// Reads the text in a raw file
	super.readHymnText();
	// The bytes are collected in memory and decoded with the platform default charset when
	// toString() is called.
	InputStream inputStream = getResources().openRawResource(
			R.raw.hymn701);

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
		// A failed read still returns the bytes copied before the error.
		e.printStackTrace();
	}
	return byteArrayOutputStream.toString();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	int tcolor = getResources().getColor(R.color.texttitlecolor);
	int lastUsedTitleTextColor = appPrefs.getInt("last_titletextcolor",
			tcolor);

	// The title is matched case-insensitively. It contains no regex metacharacters, so it matches
	// literally.
	Pattern headerTextPattern = Pattern.compile("701 - Asleep, In Jesus!",
			Pattern.CASE_INSENSITIVE);
	Matcher m = headerTextPattern.matcher(readHymnText());
	while (m.find()) {
		// The theme decides the first color span: darkmodetitlecolor in dark mode, texttitlecolor
		// otherwise.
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
		try {
			hymnText.setSpan(
					new ForegroundColorSpan(lastUsedTitleTextColor),
					m.start(), m.end(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		} catch (Exception e) {
			Log.e("TAG-titile text", String.valueOf(e));
		}
	}
	// The text is set once, after every match has been styled.
	hymnTextView.setText(hymnText);
}

@Override
public void onLeftToRight(View v) {
	super.onLeftToRight(v);
	Intent intent = new Intent(this, Hymn700.class);
	startActivity(intent);
	// The current screen is closed only on this backward swipe.
	this.finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left,
			R.anim.slide_out_right);
}

@Override
public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	Intent intent = new Intent(this, Hymn702.class);
	startActivity(intent);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right,
			R.anim.slide_out_left);
}

}
