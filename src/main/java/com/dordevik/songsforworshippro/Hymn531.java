/*
 * Shows hymn 531 as an activity built on HymnsSuperClass. onCreate takes the text that
 * readHymnText loads from a raw resource, matches the title, and applies theme colour, bold and
 * the saved title colour to that range of the inherited hymnText before it is shown in
 * hymnTextView. Play lazily builds the inherited mediaPlayer for this hymn's audio, and a
 * completion listener replays it while counting runs in playCount. Swipes lead to hymn 530 or 532.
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

public class Hymn531 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing is played unless the inherited userTouched flag is set; the speed button is
        // revealed first in all cases.
        if (userTouched) {
            // Only a null field triggers creation, so taps made while a player is held resume it.
            // After release the field is null again and a new player is made on the next tap.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song531lk);
                // PlaybackParams needs API 23, so the chosen speed and pitch apply only from
                // there.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // number of plays before the player is released
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // playCount runs up to lastTrack, which is 3. Starting at 1, completions
                        // at 1 and 2 rewind and restart, and at 3 playCount returns to 1 and the
                        // player is released, for three plays in total.
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the player whether it was just created or already existed.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The base implementation is called, but its result is dropped.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn531);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int s;
            // Reads the raw resource one byte per call, ending at -1.
            s = inputStream.read();
            while (s != -1) {
                outputStream.write(s);
                s = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded with the platform default charset.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title colour kept in preferences, with texttitlecolor as the default.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", getResources().getColor(R.color.texttitlecolor));
        Pattern regex;
        Matcher regexMatcher;
        // The apostrophe and dash match literally, and case is ignored; text without this title
        // gets no title styling.
        regex = Pattern.compile("531 - We'll Build on the Rock", Pattern.CASE_INSENSITIVE);
        // Offsets from this separate read of the file are applied to hymnText, so both must hold
        // the same characters.
        regexMatcher = regex.matcher(readHymnText());
        while (regexMatcher.find()) {
            // Uses the dark-mode title colour under a dark theme and the regular one otherwise.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        regexMatcher.start(), regexMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        regexMatcher.start(), regexMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    regexMatcher.start(), regexMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Set last on the same range, this colour comes after the theme colour in span order.
            // Any exception is logged and matching continues.
            try {
                hymnText.setSpan(
                        new ForegroundColorSpan(titleTextColor),
                        regexMatcher.start(), regexMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight((v));
        // Returns to hymn 530 and finishes this activity.
        startActivity(new Intent(this, Hymn530.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Comes right after startActivity so the slide-in-left transition is used.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft((v));
        // Opens hymn 532 without finishing, so this activity remains on the back stack.
        startActivity(new Intent(this, Hymn532.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
