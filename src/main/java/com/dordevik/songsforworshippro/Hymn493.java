/*
 * Displays hymn 493 on top of HymnsSuperClass. onCreate locates the title in the raw hymn text,
 * ignoring case, and marks each match in hymnText with a theme color, bold, and the saved title
 * color before showing it. Play creates one MediaPlayer for the song, and a listener uses the
 * inherited playCount to decide between replaying and releasing it. Swipes lead to Hymn492 or
 * Hymn494.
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

public class Hymn493 extends HymnsSuperClass {

	@Override
	public void Play(View v) {
		speedFab.setVisibility(View.VISIBLE);
		if(userTouched) {
			// The existing player is reused while non-null; after release the field is null, so
			// the next tap rebuilds it.
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(this, R.raw.song493k);
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// With playCount at 1 the first completion equals repeatCount, so the song
					// plays once, then playCount is reset and the player released.
					int repeatCount = 1;
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						if (Hymn493.super.playCount < repeatCount) {
							Hymn493.super.playCount++;
							Hymn493.super.mediaPlayer.seekTo(0);
							Hymn493.super.mediaPlayer.start();

						} else if (Hymn493.super.playCount == repeatCount) {
							Hymn493.super.playCount = 1;
							Hymn493.super.mediaPlayer.release();
							Hymn493.super.mediaPlayer = null;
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
		// Bytes are copied one at a time until read() returns -1. On IOException the partial data
		// is returned after printing the trace.
		InputStream inputStream = getResources().openRawResource(R.raw.hymn493);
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
		String hymn_title = "493 - Fill My Cup, Lord";
		// The comma and dash in this title match literally, but other regex metacharacters would
		// not.
		Pattern pattern = Pattern.compile(hymn_title, Pattern.CASE_INSENSITIVE);
		// Offsets from this freshly read string are applied to hymnText, so both must contain the
		// title at the same indexes.
		Matcher matcher = pattern.matcher(readHymnText());
		while (matcher.find())
		{
			if (themeHelper.isDarkMode()) {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			} else{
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
		startActivity(new Intent(this, Hymn492.class));
		// Finishing here means Back from Hymn492 does not return to this hymn.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}

	@Override
	public void onRightToLeft(View view) {
		super.onRightToLeft(view);
		// This hymn stays on the back stack, so Back from Hymn494 comes back here.
		startActivity(new Intent(this, Hymn494.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
