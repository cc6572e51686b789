/*
 * Shows one hymn page. onCreate loads the hymn text from a raw resource, styles each
 * case-insensitive match of the title as bold and colored, and hands the text to the view. Play
 * creates a MediaPlayer for the tune on first use and repeats it once per verse through a
 * completion listener. That listener updates the playCount and mediaPlayer fields shared with the
 * superclass. Swiping opens Hymn300 going back or Hymn302 going forward.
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

public class Hymn301 extends HymnsSuperClass {
    /**
     * Acts only when userTouched is set. The player and listener are built only while mediaPlayer
     * is null. Otherwise start is simply called again, which resumes a paused tune from its
     * current position.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn301.this, R.raw.song301l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed settings need API 23 or newer; below that the tune plays at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // the tune is replayed once per verse
                    int verseCount = 4;
                    // Traced with playCount at 1 and verseCount 4: three completions raise it to
                    // 2, 3 and 4, each restarting the tune at position 0. The fourth completion
                    // matches verseCount, giving four plays in total.
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < verseCount) {
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            // After the last verse the count goes back to 1 and the player is
                            // freed, so the next Play starts a new run from scratch.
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

    /**
     * Runs the superclass version, then reads the raw resource byte by byte into a buffer and
     * decodes it with the default charset. An IOException is only printed, and the partial text
     * read so far is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream fis = getResources().openRawResource(R.raw.hymn301);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = fis.read()) != -1) {
                baos.write(i);
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toString();
    }

    /**
     * The title offsets are found in a new read of the resource and then used on hymnText, so
     * hymnText must match that text character for character.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The stored title color is used if the user saved one, otherwise the default title color.
        int mTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern p = Pattern.compile("301 - Near, Still Nearer", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Inclusive-inclusive spans also cover text later inserted at the start or end of the
            // title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Added after the theme color over the same range, this saved color is the one that
            // shows.
            try {
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Opens Hymn300 and finishes this page, so Back will not return here. The slide animation is
     * applied right after.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // left to right
        Intent intent = new Intent(Hymn301.this, Hymn300.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens Hymn302 but keeps this page on the back stack, since finish is not called.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // right to left
        Intent intent = new Intent(Hymn301.this, Hymn302.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
