/*
 * Presents the lyrics of one hymn, read from the raw resource hymn367, with each title match
 * bolded and colored, and plays the raw track song367 when asked. onCreate drives readHymnText and
 * applies span styling to the inherited hymnText. Play and its completion listener share the
 * inherited mediaPlayer and playCount fields. The two swipe handlers open Hymn366 or Hymn368 with
 * slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn367 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // speedFab is shown on every call, but nothing plays unless userTouched is true.
        speedFab.setVisibility(view.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song367);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With maxPlays at 1 and playCount at 1 after a reset, the first completion
                    // goes straight to the release branch, so the track plays once. The replay
                    // branch runs only if playCount was below 1.
                    final int maxPlays = 1;

                    @Override
                    public void onCompletion(MediaPlayer mPlayer) {
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0); // Loop the sound
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1; // Reset count for future plays
                            mediaPlayer.release(); // Release the MediaPlayer to free resources
                            // Nulling the field after release is what makes the next Play create a
                            // fresh player instead of starting a released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // Start playback
        }
    }

    @Override
    public CharSequence readHymnText(){
        super.readHymnText();
        //hymn 367 text
        InputStream is = getResources().openRawResource(R.raw.hymn367);

        // All bytes are gathered before decoding, so a multi-byte character is never split between
        // reads. An empty resource returns an empty string.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = is.read();

            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the fallback for the "last_titletextcolor" preference read just below.
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        //assign default title text color to a variable
        int defTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        //hymn 367
        // Find the position of the title "367 - Rescue the Perishing" to bold it.
        Pattern pattern = Pattern.compile("367 - Rescue the Perishing", Pattern.CASE_INSENSITIVE);
        // CASE_INSENSITIVE lets "367 - RESCUE THE PERISHING" match too. The positions found here
        // are used as offsets into hymnText.
        Matcher matcher = pattern.matcher(readHymnText());

        // Each match gets a theme color (darkmodetitlecolor in dark mode, texttitlecolor
        // otherwise), then bold, then the preferred title color over the same range. With no
        // match, the text is shown unstyled.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //check if user has saved a title text color
            //then use it.
            try {
                hymnText.setSpan(new ForegroundColorSpan(defTitleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        // Returns to Hymn366 and finishes this activity, sliding in from the left.
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn366.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        //left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        // Opens Hymn368 but keeps this activity alive, since finish() is not called here.
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn368.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        //right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
