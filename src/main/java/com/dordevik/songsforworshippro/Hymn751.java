/*
 * Shows the text of the hymn751 raw resource with its title line styled, and plays the song751l
 * audio. onCreate reads the text with readHymnText, searches it case-insensitively for the title,
 * and marks every match in the inherited hymnText as bold and colored before showing it. Swipes
 * open Hymn750, finishing this screen, or Hymn752, each with its own slide animation. Play creates
 * a single MediaPlayer when none exists, and the completion listener replays or releases it
 * according to playCount.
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

public class Hymn751 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        // The base result goes unused; only R.raw.hymn751 supplies the returned text.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn751);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Loops byte by byte; -1 from read() marks the end of the resource.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // A failed read still yields the bytes copied up to that point.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // A saved last_titletextcolor value overrides the default title color.
        int retrievedTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        String text = readHymnText().toString();

        Pattern pattern4 = Pattern.compile("751 - Fully Trusting", Pattern.CASE_INSENSITIVE);
        Matcher matcher4 = pattern4.matcher(text);
        // The offsets index text, but the spans are set on hymnText, so both must contain the same
        // string. find() continues after each match, so overlapping titles are not matched twice.
        while (matcher4.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher4.start(), matcher4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher4.start(), matcher4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher4.start(), matcher4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme color span over the identical range. Exceptions from
                // setSpan are logged, not rethrown.
                hymnText.setSpan(new ForegroundColorSpan(retrievedTitleTextColor), matcher4.start(), matcher4.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        Intent intent = new Intent(Hymn751.this, Hymn750.class);
        startActivity(intent);
        // Finishing here closes this screen on a backward swipe. A forward swipe leaves it
        // running.
        finish();
        Log.i("TAG", "Left to Right");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        Intent intent = new Intent(Hymn751.this, Hymn752.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A tap while a player exists reuses it and just calls start() again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song751l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount starting at 1, the first three completions each raise it by
                    // one and replay from the start. When it reaches 4 the next completion resets
                    // it to 1 and releases the player, so the track is heard four times.
                    int lastPart = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
    }

}
