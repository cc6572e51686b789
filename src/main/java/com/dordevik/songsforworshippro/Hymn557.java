/*
 * Turns a raw text resource into the on-screen hymn with a highlighted title, and plays its tune
 * for four passes. readHymnText yields the full text. onCreate scans it for the title and layers
 * spans on the inherited hymnText in a fixed order so the saved colour prevails, then shows it.
 * Play keeps a single player in the inherited mediaPlayer field, and its completion listener uses
 * the inherited playCount to decide between replaying and releasing. Swiping moves to hymn 556 or
 * 558.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn557 extends HymnsSuperClass {


    // Track is Hymn557 *****************************************************************************
    @Override
    public void Play(View v) {
        // The speed control is shown on every call, even when userTouched is false and nothing
        // else happens.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn557.this, R.raw.song557lk);

                // Guarded because PlaybackParams needs API 23; below that the track plays at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Trace with playCount at 1 after the first pass: it steps to 2, 3 and 4 with
                    // a restart each time, and the completion at 4 resets and releases, so four
                    // passes.
                    int lastTrack = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if (playCount < lastTrack) {

                            playCount++;

                            // seekTo(0) rewinds the finished track so start replays it from the
                            // beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastTrack) {

                            playCount = 1;

                            mediaPlayer.release();          /////////  KILL THE PLAYER
                            // Setting the outer field to null, not just releasing, is what lets
                            // Play rebuild a player later.
                            Hymn557.this.mediaPlayer = null;

                        }


                    }
                });
            }

            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The inherited version runs first, but its return value is dropped.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn557);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        int i;
        try {
            // Reads byte by byte until -1 marks the end; an IOException stops the copy and the
            // partial text is returned.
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


        // DEFAULT TITLE COLOR *****************************************************************************************************************

        int color = getResources().getColor(R.color.texttitlecolor);
        int NewColor = appPrefs.getInt("last_titletextcolor", color);


        // PATTERN MATCHING OF THE TITLE TEXT AND DEFAULT COLOR STARTS HERE
        Pattern pattern = Pattern.compile("557 - Come, Ye Thankful People", Pattern.CASE_INSENSITIVE);
        // When the title does not appear exactly, ignoring case, the loop body never runs and no
        // title styling is applied.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {


            // DARKMODE STARTS HERE

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // DARKMODE ENDS HERE

            } else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }


            // Title is bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // Override with the title color saved in the preferences
            try {
                // Laid after the theme span on the same range so it takes precedence; its colour
                // falls back to texttitlecolor when nothing is saved.
                hymnText.setSpan(new ForegroundColorSpan(NewColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            } catch (Exception e) {


                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);


    }

    // LEFT TO RIGHT SWIPES TO GO TO PREVIOUS HYMN
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn557.this, Hymn556.class));
        // finish closes this screen on a backward swipe, unlike the forward swipe, which leaves it
        // underneath.
        finish();
        Log.i("TAG", "Left to Right");

        // SETTING UP ANIMATION FOR LEFT TO RIGHT SWIPE
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    // RIGHT TO LEFT SWIPES TO GO TO NEXT HYMN
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(Hymn557.this, Hymn558.class));
        Log.i("TAG", "Right to Left");

        // SETTING UP ANIMATION FOR RIGHT TO LEFT SWIPE
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
