/*
 * Activity for one hymn. It reads the hymn text from a raw resource, picks out the title line with
 * color and bold, and plays the tune several times in a row on request. onCreate runs the
 * superclass setup first, then matches the title in a fresh copy of the text and puts spans on the
 * inherited hymnText at those offsets. Play holds mediaPlayer and playCount between calls and
 * releases the player after the final pass. Swipes lead to hymns 636 and 638.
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

/**
 * Shows hymn 637 and plays its tune.
 */

public class Hymn637 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // show the Fab
        speedFab.setVisibility(View.VISIBLE);

        // Playback needs userTouched; the Fab is made visible before that check.
        if (userTouched) {
            // number of times the tune is played before the player is released
            int partCount = 5;

            // A player is created only when none exists; a later tap starts the same one, whose
            // listener is already set.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song637l);

                // setPlaybackParams is only available from API 23; earlier versions play without
                // playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With partCount 5, if playCount is 1 after the first pass, the listener
                        // restarts the tune four times, raising the count to 5, and the pass
                        // ending at 5 releases the player. If playCount is already above 5,
                        // nothing happens.
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            // The count goes back to 1 and the field is nulled so the next Play
                            // builds and counts a new player.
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

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @Override
    public CharSequence readHymnText() {

        // Only the resource below supplies the text; the superclass result is not used.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn637);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // read returns one byte at a time and -1 at the end of the stream.
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // calling the superclass' method below.
        super.onCreate(savedInstanceState);

        //define colors
        int colorDefaultVal = getResources().getColor(R.color.texttitlecolor);

        // title text color saved in the preferences
        int titleTextColor = appPrefs.getInt("last_titletextcolor", colorDefaultVal);

        // use a regular expression to find a regular expression match of the hymn text
        String hymnRegEx = "637 - Son of God, Eternal Savior";
        Pattern pattern = Pattern.compile(hymnRegEx, Pattern.CASE_INSENSITIVE);
        // Offsets found here are applied to hymnText, which must hold the same text as this fresh
        // read.
        Matcher matcher = pattern.matcher(readHymnText());

        // color and bold every match of the hymn title
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn637.this, Hymn636.class);

        startActivity(intent);
        // finish takes this hymn off the back stack, so Back skips it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        // Without finish, this hymn stays beneath 638 and Back returns to it.
        startActivity(new Intent(Hymn637.this, Hymn638.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
