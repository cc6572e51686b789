/*
 * Displays hymn 69. readHymnText loads the lyric resource, and onCreate finds the zero-padded
 * title line and marks it with fixed RGB colours chosen by theme, bold, and the saved title colour
 * before setting hymnTextView. Play lazily creates a MediaPlayer for song69 and uses the shared
 * playCount in its completion listener to replay or release it. Swipes lead to hymns 68 and 70.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Color;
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

public class Hymn69 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button is shown even if no playback starts.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // The player is built only when none exists, so repeat taps resume it.
            if (mediaPlayer == null) {
                // Create the MediaPlayer instance
                mediaPlayer = MediaPlayer.create(this, R.raw.song69);
                // setPlaybackParams requires API 23 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playTimes = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        int loopLimit = playTimes;

                        // playTimes is fixed at 1. Count 0 becomes 1 and replays once, and count 1
                        // releases the player.
                        if (playCount < loopLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();    //Loop the song
                        } else if (playCount == loopLimit) {
                            // After release the field is cleared so that a later tap creates a new
                            // player.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // Start the player
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn69);
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

        try {
            // Byte-wise copy; an IOException stops it, and the partial content is returned.
            int i = inputStream.read();
            while (i != -1) {
                arrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoded with the platform default charset.
        return arrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so that hymnText, themeHelper and appPrefs are available.
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource if the key is absent.
        final int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        // The title includes the leading zero and is matched literally, ignoring case.
        Pattern p = Pattern.compile("069 - Lord, Make Us More Holy", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Unlike the other colour spans, these theme colours are hard-coded RGB values
                // rather than colour resources.
                hymnText.setSpan(new ForegroundColorSpan(Color.rgb(90, 140, 245)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(Color.rgb(40, 20, 175)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Applied after the theme and bold spans over the same range.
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
        // finish replaces this screen with hymn 68.
        startActivity(new Intent(this, Hymn68.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // The screen stays on the back stack beneath hymn 70.
        startActivity(new Intent(this, Hymn70.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
