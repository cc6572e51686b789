/*
 * Shows hymn 702. onCreate loads the hymn's raw text, highlights and bolds the title line "702 -
 * Dare To Be A Daniel" wherever it occurs, and displays it. Play plays the song702 audio through
 * the mediaPlayer field and playCount that it shares with its superclass, releasing the player
 * once the pass count reaches lastPart. Swipes move to Hymn701 or Hymn703.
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

public class Hymn702 extends HymnsSuperClass {
@Override
public void Play(View v) {
	// The speed button is shown on every tap, even when userTouched is false and nothing plays.
	speedFab.setVisibility(View.VISIBLE);

	// User done touching/scrolling?
	if (userTouched) {

		// mediaplayer not in use already?
		if (mediaPlayer == null) {

			mediaPlayer = MediaPlayer.create(
					this, R.raw.song702);

			// Set playbackspeed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mediaPlayer
						.setPlaybackParams(playbackParams);

			// lastPart is 1 here. When playCount is 1, the first completion resets it and releases
			// the player, so the song plays a single time.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				// Specify the loop you want to play
				int lastPart = 1;

				@Override
				public void onCompletion(MediaPlayer mp) {
					// A count below lastPart means more passes remain, so the track restarts from
					// 0.
					if (playCount < lastPart) {
						playCount++;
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
		// Starts a newly built player, or resumes one that already exists.
		mediaPlayer.start();
	}

}

@Override
public CharSequence readHymnText() {
	// Reads the text in a raw file
	super.readHymnText();
	// The result of the superclass call is not used. The hymn text is taken from this raw
	// resource.
	InputStream inputStream = getResources().openRawResource(
			R.raw.hymn702);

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
		// If reading fails, the stack trace is printed and the partly filled buffer is still
		// returned.
		e.printStackTrace();
	}
	return byteArrayOutputStream.toString();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	int tcolor = getResources().getColor(R.color.texttitlecolor);
	// The saved preference wins. texttitlecolor is only the default when nothing is stored.
	int lastUsedTitleTextColor = appPrefs.getInt("last_titletextcolor",
			tcolor);

	Pattern headerTextPattern = Pattern.compile("702 - Dare To Be A Daniel",
			Pattern.CASE_INSENSITIVE);
	// The offsets found here are applied to hymnText, which must therefore contain the same text
	// that readHymnText returns.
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
		// This span is added last for the range, so the color stored in preferences is the one
		// drawn on top.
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
	Intent intent = new Intent(this, Hymn701.class);
	startActivity(intent);
	// finish() follows startActivity so that Hymn701 replaces this screen.
	this.finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left,
			R.anim.slide_out_right);
}

@Override
public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	Intent intent = new Intent(this, Hymn703.class);
	startActivity(intent);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right,
			R.anim.slide_out_left);
}

}
