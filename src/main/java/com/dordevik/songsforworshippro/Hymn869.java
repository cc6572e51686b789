/*
 * Shows hymn 869 as an activity built on HymnsSuperClass. readHymnText loads the raw text, and
 * onCreate finds the title in it and colours and bolds that range inside the inherited hymnText
 * before handing it to hymnTextView. The swipe handlers open Hymn868 or Hymn870, and Play loops
 * the song869l recording. Playback state lives in the inherited mediaPlayer and playCount fields,
 * which the completion listener updates after each pass.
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

public class Hymn869 extends HymnsSuperClass{
    @Override
    public CharSequence readHymnText() {
	super.readHymnText();
	InputStream inputStream = getResources().openRawResource(R.raw.hymn869);
	ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
	int i;
	try {
	    // Copies the resource one byte at a time until read returns -1, and toString then decodes
	    // the bytes with the platform default charset. On an IOException the stack trace is
	    // printed, close is skipped, and any bytes read so far are still returned.
	    i = inputStream.read();
	    while (i != -1) {
		byteArrayOutputStream.write(i);
		i = inputStream.read();
	    }
	    inputStream.close();
	} catch (IOException ignored) {
	    ignored.printStackTrace();
	}
	return byteArrayOutputStream.toString();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	final int textTitleColor = getResources().getColor(R.color.texttitlecolor);
	final int titleColor = appPrefs.getInt("last_titletextcolor",
			textTitleColor);

	// 869 - There's a Call Comes Ringing
	Pattern p1 = Pattern.compile("869 - There's a Call Comes Ringing", Pattern.CASE_INSENSITIVE);
	// Match offsets come from a fresh read of the resource, so they line up with hymnText only
	// when it holds exactly this text.
	Matcher m1 = p1.matcher(readHymnText());
	
	while (m1.find()) {
	    if (themeHelper.isDarkMode()) {
		hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    } else {
		hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    }
	    hymnText.setSpan(new StyleSpan(Typeface.BOLD), m1.start(), m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    try {
		hymnText.setSpan(new ForegroundColorSpan(titleColor), m1.start(),
				m1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    } catch (Exception e) {
		Log.e("TAG-titile text", String.valueOf(e));
	    }
	}
	hymnTextView.setText(hymnText);
    }
    
    @Override
    public void onLeftToRight(View v) {
	super.onLeftToRight(v);
	Intent i = new Intent(Hymn869.this, Hymn868.class);
	startActivity(i);
	// Finishing means a backward swipe does not leave this hymn on the back stack.
	finish();
	Log.i("TAG", "Left to Right");
	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
	super.onRightToLeft(v);
	// This activity is not finished here, so Back returns to hymn 869.
	Intent i = new Intent(Hymn869.this, Hymn870.class);
	startActivity(i);
	Log.i("TAG", "Right to Left");
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    
    @Override
    public void Play(View view) {
	    speedFab.setVisibility(View.VISIBLE);
	    if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn869.this, R.raw.song869l);
                // setPlaybackParams exists only from API 23, so older devices skip the inherited
                // speed settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int loopCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1) {

                        // If playCount is 1 when playback begins, completions raise it to 2, 3 and
                        // 4 and restart each time, so the song plays four times. The fourth
                        // completion finds 4 == loopCount, which resets the count and releases the
                        // player. If playCount is above loopCount, neither branch runs and the
                        // player is kept.
                        if (playCount < loopCount) {
                            playCount= playCount + 1;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();


                        }else if ( playCount == loopCount) {
                            playCount = 1;  // Setting the count back to 1, has been played once
                            mediaPlayer.release();
                            // Clearing the field makes the next Play create a new player rather
                            // than use the released one.
                            mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
