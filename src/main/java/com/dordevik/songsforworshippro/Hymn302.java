/*
 * Displays a single hymn. onCreate reads the hymn's raw text, makes every case-insensitive match
 * of its title bold and colored, and sets it on the text view. Play creates a MediaPlayer for the
 * tune on first use and loops it once per verse, using the playCount and mediaPlayer fields shared
 * with the superclass. The swipe handlers switch to Hymn301 going back or Hymn303 going forward.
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

public class Hymn302 extends HymnsSuperClass {
    /**
     * Ignored until userTouched is set. A null mediaPlayer means no tune is in progress, so a new
     * one is built. Otherwise start resumes the existing one from where it was paused.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(Hymn302.this, R.raw.song302l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Applies the chosen playback speed only on API 23 and up, where PlaybackParams is
                // available.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // the tune is replayed once per verse
                int verseCount = 4;
                // Example with playCount at 1 and verseCount 4: completions one to three step it
                // to 4 and restart the tune, and the fourth ends the run after four plays.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playCount < verseCount) {
                        playCount += 1;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount == verseCount) {
                        // Putting the count back to 1 and nulling the player lets the next Play
                        // begin a full new run.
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
     * Calls the superclass version first, then collects the raw resource byte by byte until read
     * returns -1. It returns the bytes as a String in the default charset. On an IOException the
     * trace is printed and any partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream fis = getResources().openRawResource(R.raw.hymn302);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            while ((i=fis.read()) != -1) {baos.write(i);}
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toString();
    }

    /**
     * Must call super.onCreate before anything else. The offsets come from a second read of the
     * resource but style hymnText, so the two must match exactly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Saved title color from preferences, falling back to the default title color.
        int mTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern p = Pattern.compile("302 - Deeper Yet", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The inclusive flags make the style grow over text typed at either edge of the title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Being set after the theme color on the same range, this saved color is the visible
            // one.
            try {
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Returns to Hymn301 and finishes this page, so it leaves the back stack. The slide animation
     * is set after the switch.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // left to right
        Intent intent = new Intent(Hymn302.this, Hymn301.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Advances to Hymn303 without finish, so Back comes back here.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // right to left
        Intent intent = new Intent(Hymn302.this, Hymn303.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
