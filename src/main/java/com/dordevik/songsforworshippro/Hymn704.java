/*
 * Presents hymn 704. The hymn text is loaded from a raw file, each occurrence of its title "704 -
 * Be In Time!" gets color and bold spans, and the styled text is shown. Play runs the song704l
 * track through the shared mediaPlayer and repeats it from the start, using the shared playCount,
 * until lastPart passes are done, then releases the player. Swipes go to Hymn703 or Hymn705.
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

public class Hymn704 extends HymnsSuperClass {
@Override
public void Play(View v) {
	speedFab.setVisibility(View.VISIBLE);

	// User done touching/scrolling?
	if (userTouched) {

		// mediaplayer not in use already?
		if (mediaPlayer == null) {

			// Only one player is built at a time. Later taps resume it through start() until it is
			// released and nulled.
			mediaPlayer = MediaPlayer.create(
					this, R.raw.song704l);

			// Set playbackspeed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				mediaPlayer
						.setPlaybackParams(playbackParams);

			// lastPart is 4. From playCount 1, completions one to three bump the count to 2, 3 and
			// 4 and replay from 0. The fourth completion resets the count to 1 and releases the
			// player, so there are four passes.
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
						playCount = 1;
						mediaPlayer.release();
						// Once the field is null, the next Play call creates a new player.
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
	// The superclass call's return value is ignored. The stream below supplies the text.
	InputStream inputStream = getResources().openRawResource(
			R.raw.hymn704);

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
		// On an I/O error, the text read up to that point is still returned.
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

	// The pattern is matched case-insensitively. The "!" in it is not a regex metacharacter.
	Pattern headerTextPattern = Pattern.compile("704 - Be In Time!",
			Pattern.CASE_INSENSITIVE);
	Matcher m = headerTextPattern.matcher(readHymnText());
	while (m.find()) {
		// The theme picks the first color, darkmodetitlecolor or texttitlecolor. The saved color
		// is layered over it further down.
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
	// Called after the loop, so the view receives the text with every title match already styled.
	hymnTextView.setText(hymnText);
}

@Override
public void onLeftToRight(View v) {
	super.onLeftToRight(v);
	Intent intent = new Intent(this, Hymn703.class);
	startActivity(intent);
	// Only this backward swipe closes the current screen.
	this.finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left,
			R.anim.slide_out_right);
}

@Override
public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	Intent intent = new Intent(this, Hymn705.class);
	startActivity(intent);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right,
			R.anim.slide_out_left);
}

}
