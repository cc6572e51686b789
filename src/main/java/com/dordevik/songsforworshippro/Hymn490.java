/*
 * Displays hymn 490 on top of HymnsSuperClass. onCreate reads the raw hymn text, puts color and
 * bold spans on each case-insensitive match of the title in the shared hymnText, and then shows it
 * in hymnTextView. Play creates one MediaPlayer for the song and uses the inherited playCount to
 * replay it until repeatCount plays are done, then releases it. Swipes open Hymn489 or Hymn491.
 */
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

public class Hymn490 extends HymnsSuperClass {

	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if(userTouched) {
			// The player is created only once. Later taps call start() on the same object, until
			// the last repeat nulls the field and the next tap creates a new one.
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this, R.raw.song490lk);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// Starting from playCount 1, which the release branch leaves behind,
					// completions at 1, 2 and 3 rewind and restart, and the completion at 4
					// releases the player, so there are four plays.
					int repeatCount = 4;
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						if (Hymn490.super.playCount < repeatCount) {
							Hymn490.super.playCount++;
							Hymn490.super.mediaPlayer.seekTo(0);
							Hymn490.super.mediaPlayer.start();

						} else if (Hymn490.super.playCount == repeatCount) {
							Hymn490.super.playCount = 1;
							Hymn490.super.mediaPlayer.release();
							Hymn490.super.mediaPlayer = null;
						}

					}
				});

			}
			mediaPlayer.start(); // no need to call prepare(); create() does that
		}
	}

	@Override
	public CharSequence readHymnText() {
		super.readHymnText();
		// The raw resource is read one byte at a time. On IOException the trace is printed and the
		// bytes read so far are returned, decoded with the default charset.
		InputStream inputStream = getResources().openRawResource(R.raw.hymn490);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int ctr;
		try {
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException ix) {
			ix.printStackTrace();
		}

		return byteArrayOutputStream.toString();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int defaultValue = getResources().getColor(R.color.texttitlecolor);
		int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
		String hymn_title = "490 - Jesus, Lover of My Soul";
		// The title is compiled as a regex, so a title containing metacharacters would need
		// quoting.
		Pattern pattern = Pattern.compile(hymn_title, Pattern.CASE_INSENSITIVE);
		// Match offsets come from this string but are applied to hymnText, so both must hold the
		// title at the same positions.
		Matcher matcher = pattern.matcher(readHymnText());
		while (matcher.find()) {
			if (themeHelper.isDarkMode()) {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			} else {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			try {
				hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			} catch (Exception e) {
				Log.e("TAG-titile text", String.valueOf(e));
			}

		}
		hymnTextView.setText(hymnText);

	}

	@Override
	public void onLeftToRight(View view) {
		super.onLeftToRight(view);
		startActivity(new Intent(this, Hymn489.class));
		// finish() drops this hymn, so Back skips it after moving to Hymn489.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View view) {
		super.onRightToLeft(view);
		// This activity is not finished here, so Back returns to it from Hymn491.
		startActivity(new Intent(this, Hymn491.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	

}
