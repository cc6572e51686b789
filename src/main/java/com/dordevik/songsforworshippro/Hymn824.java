/*
 * Drives one hymn screen that has the longest repeat count in this group. onCreate finds the title
 * in the text from readHymnText, styles each match in hymnText and shows it in hymnTextView. Play
 * creates the MediaPlayer lazily, and its completion listener uses the shared playCount to restart
 * the track until lastPart, then releases it. Pause keeps the player, while Stop discards it and
 * resets the count. onRightToLeft and onLeftToRight open Hymn825 and Hymn823.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn824 extends HymnsSuperClass {

    // Next Hymn
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent myIntent1 = new Intent(Hymn824.this, Hymn825.class);
        // No finish() follows, so this screen stays under Hymn825.
        Hymn824.this.startActivity(myIntent1);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    // Previous hymn
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent myIntent1 = new Intent(Hymn824.this, Hymn823.class);
        Hymn824.this.startActivity(myIntent1);
        // finish() closes this screen after Hymn823 starts, so it does not linger behind it.
        Hymn824.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song824l);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastPart 6 and playCount 1, the track restarts at counts 1 through 5.
                    // At count 6 it is released with the count reset to 1, for six plays in all.
                    int lastPart = 6;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            // The finished track is rewound to the start before it plays again.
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
            // This start() serves a newly built player and one left paused by Pause alike.
            mediaPlayer.start();
        }
    }

    /**
     * Pausing keeps both the player and playCount, so the next Play skips creation and start()
     * resumes from the paused position.
     */
    @Override
    public void Pause(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Without a player, this does nothing, so calling it a second time has no further effect.
     */
    @Override
    public void Stop(View view) {
        if (mediaPlayer != null) {
            // Release frees the player; nulling it makes the next Play create a new one. playCount
            // goes back to 1 so that player starts again from part one.
            mediaPlayer.release();
            mediaPlayer = null;
            playCount = 1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Text title color
        int textColor1 = getResources().getColor(R.color.texttitlecolor);
        int prefTextColor = appPrefs.getInt("last_titletextcolor", textColor1);

        // Title text
        String lookFor = "824 - Jesus, High In Glory";

        Pattern p = Pattern.compile(lookFor, Pattern.CASE_INSENSITIVE);
        // Offsets from the readHymnText string are applied to hymnText, so both must carry
        // identical text.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                //Dark mode selected
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Dark mode not selected
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // INCLUSIVE_INCLUSIVE extends the bold to text later inserted at either end of the
            // title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The preference colour falls back to texttitlecolor when last_titletextcolor is
                // unset. Exceptions from this span are logged, and the loop continues.
                hymnText.setSpan(new ForegroundColorSpan(prefTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; the text comes only from raw resource hymn824.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn824);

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
        // The bytes are decoded with the platform default charset. After an IOException, the bytes
        // read so far are still returned.
        return byteArrayOutputStream.toString();
    }
}
