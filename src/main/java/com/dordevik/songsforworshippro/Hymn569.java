/*
 * Shows the text of hymn 569 with its title styled, plays its audio a fixed number of times, and
 * moves to the previous or next hymn screen on swipes. The player, play counter, speed button,
 * styled text and text view come from HymnsSuperClass and are shared with its other methods.
 * onCreate runs the superclass setup first, then reads this hymn's raw text to find where the
 * title appears, styles those ranges of hymnText and displays it.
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

public class Hymn569 extends HymnsSuperClass {

	//declare play method
	@Override
	public void Play(View v) {
		//set the speed button visible
		speedFab.setVisibility(View.VISIBLE);

		// Nothing plays unless userTouched is set, but the speed button is shown either way.
		if (userTouched) {
			// Initialize Media Player
			if (mediaPlayer == null) {
				// The player is built only when none exists, so later taps restart the same one
				// instead of making another.
				mediaPlayer = MediaPlayer.create(this, R.raw.song569l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				//set complettion listener for media player
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// With playCount at 1, completions at counts 1, 2 and 3 replay from the start,
					// and at 4 the player is released, so the track plays four times in all.
					int maxTrack = 4;
					@Override
					public void onCompletion(MediaPlayer mp) {
						//code execute after complete playing the song
						if (playCount < maxTrack) {
							playCount++;
							mediaPlayer.seekTo(0);
							mediaPlayer.start();
						} else if (playCount == maxTrack) {
							//get rid of the media player object
							playCount = 1;
							mediaPlayer.release();
							// Clearing the field lets the next Play call build a fresh player.
							mediaPlayer = null;
						}
					}
				});
			}
			mediaPlayer.start();
		}
	}
	//override read hymn to read the hymn file
	@Override
	public CharSequence readHymnText() {
		// The superclass result is discarded; only this hymn's raw resource is returned.
		super.readHymnText();
		//read the file
		InputStream inputStream = getResources().openRawResource(
				R.raw.hymn569);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			// Bytes are copied one at a time until read returns -1 at end of stream.
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Decodes with the platform default charset; after an IOException it returns whatever
		// bytes were read.
		return byteArrayOutputStream.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//get default text color
		final int defaulttitletextColor =getResources().getColor(R.color.texttitlecolor);
		//get user chosen title text color
		int titletextcolor=appPrefs.getInt("last_titletextcolor", defaulttitletextColor);
		Pattern p = Pattern.compile("569 - Pass Me Not, O Gentle Savior", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(readHymnText());
		// Every occurrence of the title gets the theme color, bold, then the user's chosen color;
		// an error on that last span is logged and the theme color stays.
		while (m.find()) {
			//bold and color the title of hymn
			if(themeHelper.isDarkMode()){
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}else{
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			try{
				hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			catch (Exception e){
				Log.e("TAG-titile text", e+"");
			}		}
		// The text is set only after all spans are applied.
		hymnTextView.setText(hymnText);
	}
	//override the left to right set animation
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		Intent backIntent;
		backIntent = new Intent(this, Hymn568.class);
		startActivity(backIntent);
		// Going back closes this screen, while going forward keeps it on the back stack.
		finish();
		Log.i("TAG", "Left to Right");
		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);
	}
	//override right to left set animation
	@Override
	public void onRightToLeft(View v) {
		super.onRightToLeft(v);
		Intent forwardIntent;
		forwardIntent = new Intent(this, Hymn570.class);
		startActivity(forwardIntent);
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
