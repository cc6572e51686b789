/*
 * Displays one hymn's lyrics, read from the raw text resource hymn366, with every occurrence of
 * its title bolded and colored; it plays the raw track song366l on request and moves to the
 * neighboring hymns on swipes. onCreate reads the text through readHymnText, finds the title with
 * a regex, and styles the inherited hymnText before handing it to hymnTextView. Play creates
 * mediaPlayer lazily. Its completion listener replays the track, then releases the player and
 * nulls the field so that the next Play builds a new one.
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

public class Hymn366 extends HymnsSuperClass {

    /**
     * Unless userTouched is set, this only shows speedFab. An existing player is started again
     * rather than recreated.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(view.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song366l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from 1, the value the reset leaves in playCount, completions at 1
                    // and 2 rewind and replay, and the completion at 3 resets the count and
                    // releases the player, so the track sounds three times. A count above 3 fits
                    // neither branch.
                    final int maxPlays = 3;

                    @Override
                    public void onCompletion(MediaPlayer mPlayer) {
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0); // Loop the sound
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1; // Reset count for future plays
                            mediaPlayer.release(); // Release the MediaPlayer to free resources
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
        // The superclass result is discarded. The text returned is R.raw.hymn366 read byte by byte
        // until read() gives -1, then decoded by toString() with the platform default charset.
        // After an IOException, whatever was read so far is still returned.
        super.readHymnText();
        //hymn 366 text
        InputStream is = getResources().openRawResource(R.raw.hymn366);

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

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        //assign default title text color to a variable
        int defTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        //hymn 366
        // Find the position of the title "366 - O Where Are the Reapers" to bold it.
        Pattern pattern = Pattern.compile("366 - O Where Are the Reapers" + "\\?", Pattern.CASE_INSENSITIVE);
        // Offsets found in this fresh read are applied to hymnText, so both must hold the same
        // characters in the same places. "\\?" makes the question mark literal, and
        // CASE_INSENSITIVE also accepts "366 - o where are the reapers?".
        Matcher matcher = pattern.matcher(readHymnText());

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
                // This is set after the theme color over the same range, so the saved title color,
                // or the resource default, is applied last.
                hymnText.setSpan(new ForegroundColorSpan(defTitleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    /**
     * Opens Hymn365 and finishes this screen. overridePendingTransition follows startActivity and
     * finish so the slide replaces the default transition.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn365.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        //left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Unlike the other swipe, finish() is not called, so this screen stays on the back stack
     * beneath Hymn367.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn367.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        //right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
