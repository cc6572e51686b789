/*
 * Shows hymn 705. It loads the raw hymn text, marks each case-insensitive match of "705 - There's
 * A Stranger At The Door" with color and bold spans, and sets the result on hymnTextView. Play
 * loops the song705l audio through the inherited mediaPlayer, counting passes in playCount up to
 * lastPart, then releases the player so the next tap starts fresh. Swipes open Hymn704 or Hymn706.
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

public class Hymn705 extends HymnsSuperClass {
@Override
public void Play(View v) {
	speedFab.setVisibility(View.VISIBLE);

	// User done touching/scrolling?
	if (userTouched) {

		// mediaplayer not in use already?
		if (mediaPlayer == null) {

			// Only reached when mediaPlayer is null. Playback speed from playbackParams is set
			// only on API 23 and later.
			mediaPlayer = MediaPlayer.create(
					this, R.raw.song705l);

			// Set playbackspeed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mediaPlayer
						.setPlaybackParams(playbackParams);

			// With lastPart at 4 and playCount starting at 1, the track plays four times: three
			// completions rewind and restart it, and the fourth resets the count and releases the
			// player.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				// Specify the loop you want to play
				int lastPart = 4;

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (playCount < lastPart) {
						playCount++;
						mediaPlayer.seekTo(0);
						mediaPlayer.start();
					} else if (playCount == lastPart) {
						// Resetting playCount to 1 keeps the count correct for the next player
						// Play creates.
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
	// The hymn text is copied from this raw resource byte by byte into memory.
	InputStream inputStream = getResources().openRawResource(
			R.raw.hymn705);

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
		// A read error is printed, and the bytes copied so far are still decoded and returned.
		e.printStackTrace();
	}
	return byteArrayOutputStream.toString();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	int tcolor = getResources().getColor(R.color.texttitlecolor);
	// Uses the stored title color, or texttitlecolor if none is stored.
	int lastUsedTitleTextColor = appPrefs.getInt("last_titletextcolor",
			tcolor);

	Pattern headerTextPattern = Pattern.compile("705 - There's A Stranger At The Door",
			Pattern.CASE_INSENSITIVE);
	// The offsets come from a separate read of the file, so hymnText must hold identical text for
	// the spans to land on the title.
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
		// This span is added after the theme color span on the same range, so the saved color is
		// the visible one.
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
	Intent intent = new Intent(this, Hymn704.class);
	startActivity(intent);
	// finish() is called only on the backward swipe. onRightToLeft starts Hymn706 without it.
	this.finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left,
			R.anim.slide_out_right);
}

@Override
public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	Intent intent = new Intent(this, Hymn706.class);
	startActivity(intent);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right,
			R.anim.slide_out_left);
}

}
