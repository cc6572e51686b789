/*
 * Shows the lyrics of hymn 931 with its title line coloured and bolded, plays the hymn tune on
 * request, and swipes to the screens for hymns 930 and 932. onCreate gets the text through
 * readHymnText and styles the title matches in the inherited hymnText before showing it. Play
 * keeps one MediaPlayer, and its completion listener repeats the tune and then releases the
 * player.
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

public class Hymn931 extends HymnsSuperClass {

	@Override
	public void Play(View view) {
		speedFab.setVisibility(View.VISIBLE);
		// Nothing plays until userTouched is true, though the speed button is shown either way.
		if (userTouched) {
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer
						.create(this, R.raw.song931l);

				// setPlaybackParams exists only from API 23 (M), so older devices play at default
				// speed.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}

				// Replay the tune until it has played lastTrack times, then release the player.
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// Starting from playCount 1, the value the reset leaves, completions at counts
					// 1 through 4 each rewind and replay, so the tune sounds five times before the
					// player is released.
					int lastTrack = 5;
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						if (playCount < lastTrack) {
							playCount++;
							Hymn931.this.mediaPlayer.seekTo(0);
							Hymn931.this.mediaPlayer.start();
						} else if (playCount == lastTrack) {
							// Clearing the field lets the next Play build a fresh player.
							playCount = 1;
							Hymn931.this.mediaPlayer.release();
							Hymn931.this.mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}

	@Override
	public CharSequence readHymnText() {
		// The superclass result is discarded. Only the raw hymn931 resource supplies the returned
		// text, which is decoded with the platform default charset.
		super.readHymnText();
		InputStream inputStream = getResources().openRawResource(R.raw.hymn931);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteArrayOutputStream.toString();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int currentTextAppearanceTitleColor = getResources().getColor(R.color.texttitlecolor);
		int mLastTitleTextColor = appPrefs.getInt("last_titletextcolor", currentTextAppearanceTitleColor);

		Pattern titlePattern = Pattern.compile("931 - 'Tis The Sweetest Name That The Angels Know", Pattern.CASE_INSENSITIVE);
		// Offsets come from this fresh read but are applied to hymnText, so both must hold the
		// same characters at those positions.
		Matcher titleMatcher = titlePattern.matcher(readHymnText());

		while(titleMatcher.find()) {
			if (themeHelper.isDarkMode()) {
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
						titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			} else { hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
					titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); }

			hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			// This span is added after the theme colour over the same range. Only this span is
			// guarded, and a failure is logged without stopping the loop.
			try { hymnText.setSpan(new ForegroundColorSpan(mLastTitleTextColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); }
			catch (Exception ex) { Log.e("TAG-titile text", String.valueOf(ex)); }
		}
		hymnTextView.setText(hymnText);
	}

	@Override
	public void onLeftToRight(View view) {
		super.onLeftToRight(view);
		startActivity(new Intent(Hymn931.this, Hymn930.class));
		// Going back finishes this screen, whereas onRightToLeft keeps it on the back stack.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}

	@Override
	public void onRightToLeft(View view) {
		super.onRightToLeft(view);
		startActivity(new Intent(Hymn931.this, Hymn932.class));
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	}

}
