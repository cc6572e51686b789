/*
 * Displays hymn 661 as an activity built on HymnsSuperClass. It reads R.raw.hymn661 as text and
 * highlights the case-insensitive title match in the shared hymnText with the theme color, bold
 * and the saved title color. On demand it plays R.raw.song661l, looping through the shared
 * playCount until two plays are done. Left and right swipes open Hymn660 and Hymn662.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn661 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created once and kept in the shared field. Later taps restart or
            // resume this same instance until completion releases it.
            if (mediaPlayer == null) {
                //create instance of media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song661l);
                //set media playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This needs API 23 (M); below that, playbackParams is not applied.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //stop media player after playing 2 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //set media repeat counter
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //setting auto-repeat for sound
                        if (playCount < repeatCount) {
                            playCount++;
                            // Seeking to 0 before start replays the song from its beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            //releasing resources allocated to mediaPlayer after sound finishes playing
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
        super.readHymnText();
        // The whole resource is copied into memory byte by byte, then converted to a String with
        // the default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn661);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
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

        //default titletext color
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The color is stored under last_titletextcolor, and defaultTitleTextColor is used when
        // nothing is saved.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        Pattern titlePattern = Pattern.compile("661 - Holy, Holy, Holy", Pattern.CASE_INSENSITIVE);
        // Offsets found in this fresh text are used on hymnText, so both must hold the same
        // characters or setSpan can fail.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The bold span uses SPAN_INCLUSIVE_INCLUSIVE like the color spans, so they all cover
            // the same stretch.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //setting text color for the hymnText section title
            try {
                // A failure here is only logged, and the earlier color and bold spans stay.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn660.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The transition slides in from the left to match going back a hymn.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Hymn662 opens over this activity, which is not finished and stays on the back stack.
        Intent intent = new Intent(this, Hymn662.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
