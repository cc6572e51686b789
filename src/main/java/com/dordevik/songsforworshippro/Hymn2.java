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
 * Hymn screen: plays the hymn audio and shows the hymn text with its title highlighted.
 */
public class Hymn2 extends HymnsSuperClass {


    /**
     * Shows the speed control, then starts audio only if userTouched is set. The player is built
     * once and reused until the completion listener releases it.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                // Built lazily, so a second tap on Play resumes or restarts the existing player
                // instead of building another.
                mediaPlayer = MediaPlayer.create(this, R.raw.song2);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback params are only applied on API 23 and up, and before start() so the
                    // first play already uses the chosen speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Total plays per session. playCount steps 1→2→3→4, so the track plays four
                    // times before release.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                /*Replay until the repeat count is reached*/
                        if (playCount < repeatCount) {
                            playCount++;
                            // Rewinds before restarting, because a completed player would
                            // otherwise stay at its end.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                    /* Reset counter and release resources*/
                            playCount = 1;
                            // Releases the player and clears the field so the next Play builds a
                            // fresh one. playCount goes back to 1 first, so that session again
                            // plays four times.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            /*Start playback*/
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; only this hymn's raw file is returned.
        super.readHymnText();

        /* Read hymn text from hymn file */
        InputStream is = this.getResources().openRawResource(R.raw.hymn2);

        /* Byte stream buffer into which hymn text from file will be written*/
        ByteArrayOutputStream bs = new ByteArrayOutputStream();

        /*Temporary int variable for use in loop below*/
        int i;

        // Reads one byte at a time until read() returns -1. On IOException whatever was read so
        // far is still returned.
        try {
            /* Write contents of file from is (inputs stream) to bs */
            while ((i = is.read()) != -1) {
                /*a read until end of file*/
                bs.write(i);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /*Prepare and return CharSequence to caller (onCreate method)*/
        CharSequence hymnTextString = bs.toString();
        // bs.toString() decodes the bytes with the platform default charset.
        return hymnTextString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first so appPrefs, hymnText and the views used below are ready.
        super.onCreate(savedInstanceState);

        /*Read values from sharedPreferences*/
        int defaultTitlePref = getResources().getColor(R.color.texttitlecolor);
        // The stored title colour falls back to the theme title colour when no preference is
        // saved.
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitlePref);
        Matcher mTitle;

        /*Pattern for hymn title matching. Flags is set to ignore case*/
        Pattern pTitle = Pattern.compile("002 - All creatures of our God and King", Pattern.CASE_INSENSITIVE);


        // Match offsets come from this freshly read text and are applied to hymnText, so both must
        // hold the same characters.
        mTitle = pTitle.matcher(readHymnText());


        /*Highlight all matches of hymn title if available*/
        while (mTitle.find()) {

            /*Highlight title in DARK THEME MODE*/
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mTitle.start(), mTitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                /*Highlight title in DEFAULT THEME MODE*/
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mTitle.start(), mTitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            /*Make title bold*/
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), mTitle.start(), mTitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            /*Make title text color from sharedPreferences*/
            try {
                // Added after the theme colour span over the same range, so this colour is the one
                // shown.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), mTitle.start(), mTitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is set only after every span is added, so one update shows all the
        // highlighting.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        // Opens the previous hymn and finishes this screen, so swiping back and forth does not
        // stack screens.
        startActivity(new Intent(this, Hymn1.class));

        finish();
        Log.i("TAG", "Left to Right");
        // Must follow startActivity and finish so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {

        super.onRightToLeft(view);

        // Opens the next hymn. This screen is not finished here.
        startActivity(new Intent(this, Hymn3.class));

        Log.i("TAG", "Right to Left");
        // Runs right after startActivity so the slide applies to the new screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
