/*
 * Displays hymn 504 on a HymnsSuperClass screen. When created, it reads the hymn's raw text, makes
 * each title occurrence in hymnText bold and colored, and hands hymnText to hymnTextView. Play
 * creates a single MediaPlayer on demand. A completion listener plays the tune again for each
 * verse, keeps the count in the shared playCount field and releases the player after four verses.
 * Swipes open Hymn503 or Hymn505 with slide animations.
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

public class Hymn504 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The speed button is shown regardless, but the tune starts only once userTouched is true.
        if (userTouched) {
            // The existing player is reused, and a new one is built only when the field is null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song504l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed parameters can be set only on API 23 and later, where PlaybackParams
                    // is available.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // replay the tune once per verse, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastVerse = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example, if playCount starts at 1: three completions raise it to 2, 3
                        // and 4 with a restart each time, and the fourth completion releases the
                        // player, for four plays. A count above 4 matches neither branch, so no
                        // release occurs.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastVerse) {
                            // Clearing the field and resetting the count makes the next tap start
                            // over with a new player.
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
        // The superclass result is discarded, and this method returns only the raw resource text.
        super.readHymnText();
        //read the raw hymn text resource into an input stream
        InputStream is = getResources().openRawResource(R.raw.hymn504);
        //Use a byte array output stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //read the text
        try {
            // Reads byte by byte until read returns -1 at the end of the stream.
            int i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Uses the platform default charset. On an IOException, the text read up to that point is
        // returned.
        return baos.toString();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the resource title color when no preference has been stored.
        final int mTextColor = appPrefs.getInt("last_titletextcolor", mColor);

        //get text to change color to:
        String titleString = "504 - Lord Jesus, Think on Me";
        // Compiled as a regex, with the comma and spaces matching literally, so metacharacters in
        // the title would change matching.
        Pattern titlePattern = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE); // make it caseinsensitive
        // The matcher's offsets index this newly read text and are used on hymnText, so both must
        // contain the same characters.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        // All occurrences of the title are styled, not just the first.
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //Make the text bold
                hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                //Make the text bold
                hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            try {
                // Added after the theme color over the same range, so the saved color is layered
                // on top. A thrown exception is logged and the loop continues.
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Assigned after styling finishes, so the view displays every span.
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn503.class));
        // The current screen finishes after the previous hymn is launched.
        finish();
        Log.i("TAG","Left to Right");
        // Must immediately follow startActivity and finish for the slide to apply.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished, so it remains beneath the next hymn on the back stack.
        startActivity(new Intent(this, Hymn505.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
