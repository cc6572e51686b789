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

/**
 * Screen for hymn 566; swipes lead to Hymn565 and Hymn567.
 */
public class Hymn566 extends HymnsSuperClass {

	//declare play method
	@Override
	public void Play(View v) {
		//set the speed button visible
		speedFab.setVisibility(View.VISIBLE);

		if (userTouched) {
			// Initialize Media Player
			if (mediaPlayer == null) {
				// The player is built once and reused while it stays non-null; playback params
				// only exist from API 23 (M) up.
				mediaPlayer = MediaPlayer.create(this, R.raw.song566l);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mediaPlayer.setPlaybackParams(playbackParams);
				}
				//set complettion listener for media player
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// With playCount restarting at 1, the track plays 4 times in total:
					// completions at 1, 2 and 3 replay, and the one at 4 releases.
					int maxTrack = 4;
					@Override
					public void onCompletion(MediaPlayer mp) {
						//code execute after complete playing the song
						if (playCount < maxTrack) {
							playCount++;
							// Rewind to the start before replaying the same track.
							mediaPlayer.seekTo(0);
							mediaPlayer.start();
						} else if (playCount == maxTrack) {
							//get rid of the media player object
							playCount = 1;
							// Release and null the player so the next Play call builds a fresh one
							// with the current playbackParams.
							mediaPlayer.release();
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
		super.readHymnText();
		//read the file
		InputStream inputStream = getResources().openRawResource(
				R.raw.hymn566);
		// The stream is read one byte at a time until read returns -1 at end of stream.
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
		// Decoded with the platform default charset; if an IOException occurs, only the bytes read
		// so far are returned.
		return byteArrayOutputStream.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//get default text color
		final int defaulttitletextColor =getResources().getColor(R.color.texttitlecolor);
		//get user chosen title text color
		int titletextcolor=appPrefs.getInt("last_titletextcolor", defaulttitletextColor);
		// change the color of matched string
		Pattern p = Pattern.compile("566 - Father, We Thank You", Pattern.CASE_INSENSITIVE);
		// Match offsets come from this fresh read and are applied to hymnText, so both must hold
		// the same characters.
		Matcher m = p.matcher(readHymnText());
		while (m.find()) {
			//bold and color the title of hymn
			if(themeHelper.isDarkMode()){
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}else{
				hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			try{
				// The user color is added after the theme color, so it is applied over it on the
				// same range.
				hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
			catch (Exception e){
				Log.e("TAG-titile text", e+"");
			}		}
		hymnTextView.setText(hymnText);
	}
	//override the left to right set animation
	@Override
	public void onLeftToRight(View v) {
		super.onLeftToRight(v);
		Intent backIntent;
		backIntent = new Intent(this, Hymn565.class);
		startActivity(backIntent);
		// Finishing here keeps the back stack from growing as the user swipes backwards.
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
		forwardIntent = new Intent(this, Hymn567.class);
		// No finish here, so this screen stays on the back stack under the next hymn.
		startActivity(forwardIntent);
		Log.i("TAG", "Right to Left");
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

}
