/*
 * Presents hymn 351 with its title highlighted and plays the tune a fixed number of times, working
 * through fields of HymnsSuperClass: mediaPlayer and playCount are shared between Play and the
 * completion listener, and hymnText, appPrefs and themeHelper feed the title styling in onCreate.
 * The player exists only between the first Play and the final completion. Swiping moves to hymn
 * 350 or 352.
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

public class Hymn351 extends HymnsSuperClass {


    // Play the hymn tune
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);   // Show FAB

        // The speed button shows on every tap; playback waits for userTouched.
        if (userTouched) {
            if (mediaPlayer == null) {
                // Created only when no player is held, so repeated taps reuse it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song351l);

                // Set MediaPlayer playback params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Skipped below API 23, where setPlaybackParams is unavailable.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Loop verse 4 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playTotal = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1, completions at 1, 2 and 3 rewind and restart; the
                        // completion at 4 releases, giving four plays.
                        if (playCount < playTotal) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playTotal) {
                            // Clearing the field after release makes the next Play create a new
                            // player and start counting again.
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

    // Hymn Text
    @Override
    public CharSequence readHymnText() {
        // The superclass call's result is dropped; the text comes from the raw resource.
        super.readHymnText();


        InputStream inputStream = getResources().openRawResource(R.raw.hymn351);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // Copies byte by byte until read reports end of stream with -1.
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The buffer is decoded with the default charset, including a partial read after an error.
        return byteArrayOutputStream.toString();
    }


    // Title Colour
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleTextColour = this.getResources().getColor(R.color.texttitlecolor);
        // The saved colour under this key wins; the default title colour is the fallback.
        final int lastTitleColour = appPrefs.getInt("last_titletextcolor", titleTextColour);

        // Case-insensitive regex of the exact title; text without it gets no title styling.
        Pattern titlePattern = Pattern.compile("351 - Thy Hand, O God Has Guided", Pattern.CASE_INSENSITIVE);
        // Spans go on hymnText at offsets found in this separate read, so the two texts must
        // match.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());


        while (titleMatcher.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A second colour span covering the same range is added after the theme one;
                // errors are logged rather than thrown.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColour),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // Set after the loop so all spans are shown together.
        hymnTextView.setText(hymnText);

    }


    // Left to Right Animation
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // finish drops this screen, so Back skips it.
        startActivity(new Intent(this, Hymn350.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    // Right to Left Animation
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen stays underneath the next hymn.
        startActivity(new Intent(this, Hymn352.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
