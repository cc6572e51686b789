/*
 * Displays hymn 703. The raw hymn text is read into a string, the title "703 - Heaven Came Down"
 * is colored and bolded at every match, and the styled text goes into hymnTextView. Play drives
 * the shared mediaPlayer: it creates the player for song703 on first use, repeats it until
 * playCount reaches lastPart, then releases it and clears the field. Swipes lead to Hymn702 and
 * Hymn704.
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

public class Hymn703 extends HymnsSuperClass {
@Override
public void Play(View v) {
	speedFab.setVisibility(View.VISIBLE);

	// User done touching/scrolling?
	if (userTouched) {

		// mediaplayer not in use already?
		if (mediaPlayer == null) {

			// Runs only when mediaPlayer is null. The completion branch below sets it back to null
			// after the final pass.
			mediaPlayer = MediaPlayer.create(
					this, R.raw.song703);

			// Set playbackspeed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mediaPlayer
						.setPlaybackParams(playbackParams);

			// With lastPart at 1, one pass is played when playCount is 1: the equality branch
			// fires on the first completion.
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
						// The count is reset to 1 so the next player built by Play starts counting
						// from the first pass.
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
	// Read one byte at a time, looping until read() returns -1 at end of stream.
	InputStream inputStream = getResources().openRawResource(
			R.raw.hymn703);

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
		// An IOException is only printed. Whatever bytes were copied before it are still returned.
		e.printStackTrace();
	}
	// The collected bytes are decoded with the platform default charset.
	return byteArrayOutputStream.toString();
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	int tcolor = getResources().getColor(R.color.texttitlecolor);
	int lastUsedTitleTextColor = appPrefs.getInt("last_titletextcolor",
			tcolor);

	Pattern headerTextPattern = Pattern.compile("703 - Heaven Came Down",
			Pattern.CASE_INSENSITIVE);
	// Matching runs on a fresh read, while the spans go onto hymnText, so the two texts must agree
	// character for character.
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
		// Added after the theme color span on the same range, so the saved title color takes
		// precedence.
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
	Intent intent = new Intent(this, Hymn702.class);
	startActivity(intent);
	// Unlike onRightToLeft, this swipe finishes the current activity after starting the previous
	// hymn.
	this.finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left,
			R.anim.slide_out_right);
}

@Override
public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	Intent intent = new Intent(this, Hymn704.class);
	startActivity(intent);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right,
			R.anim.slide_out_left);
}

}
