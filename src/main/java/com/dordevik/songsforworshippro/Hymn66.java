/*
 * Displays hymn 66 as an activity built on HymnsSuperClass. readHymnText turns R.raw.hymn66 into a
 * string, and onCreate searches it for the title and styles each match inside the shared hymnText.
 * Play drives a MediaPlayer created on first use, which loops up to four times through the shared
 * playCount before it is released. Swipes lead to Hymn65 or Hymn67.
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

public class Hymn66 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is reused while it is alive: a second tap calls start on the existing
            // player, resuming it if it was paused.
            if (mediaPlayer == null) {
                //create instance of media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song66l);
                //set media playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // playbackParams comes from the superclass and sets the speed only on API 23
                    // and up.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //stop media player after playing 4 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //set media repeat counter
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //setting auto-repeat for sound
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            //releasing resources allocated to mediaPlayer after sound finishes playing
                            playCount = 1;
                            mediaPlayer.release();
                            // Releasing before nulling frees the player's resources, and the null
                            // check in Play then builds a fresh one next time.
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn66);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // An IOException ends the copy early, and the bytes copied so far are returned.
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
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        //hymn text title formatting
        Pattern titlePattern = Pattern.compile("066 - God Be With You", Pattern.CASE_INSENSITIVE);
        // Matching runs on a new copy of the resource text while the spans go on hymnText, so the
        // offsets assume both hold the same characters.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //setting text color for the hymnText section title
            try {
                // Only this call is guarded. If it throws, the title keeps the theme color and
                // bold.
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
        // Going back to Hymn65 finishes this activity before the reverse slide animation is set.
        Intent intent = new Intent(this, Hymn65.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // The next hymn is opened over this one, which is not finished.
        Intent intent = new Intent(this, Hymn67.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
