/*
 * Shows a single hymn. onCreate reads its raw text, styles each case-insensitive match of the
 * title bold and colored, and puts the result in the text view. Play creates a MediaPlayer for the
 * tune on first use and loops it once per verse with a completion listener. That listener updates
 * the playCount and mediaPlayer fields from the superclass. The swipe handlers open Hymn303 going
 * back or Hymn305 going forward.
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

public class Hymn304 extends HymnsSuperClass {
    /**
     * Does nothing before userTouched is set. The player is made only when mediaPlayer is null.
     * Otherwise start is called on the existing one, so a paused tune continues where it stopped.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(Hymn304.this, R.raw.song304k);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PlaybackParams needs API 23; older devices keep normal speed.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // the tune is replayed once per verse
                int verseCount = 3;
                // With three verses and playCount at 1: the first two completions step it to 2 and
                // 3 and restart from 0. The third matches verseCount, so the tune plays three
                // times.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playCount < verseCount) {
                        playCount += 1;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount == verseCount) {
                        // After the last verse, resetting to 1 and freeing the player makes the
                        // next Play start a fresh cycle.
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
     * Runs the superclass version, then reads the raw resource byte by byte until -1 and decodes
     * it with the default charset. An IOException is printed, and the partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream fis = getResources().openRawResource(R.raw.hymn304);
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
     * Calls super.onCreate first. The title offsets are found in a new read of the resource and
     * applied to hymnText, which must therefore have the same characters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The title color the user saved, or the default title color.
        int mTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern p = Pattern.compile("304 - Faith of Our Fathers", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Inclusive flags extend the style to text inserted at either end of the title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Set after the theme color over the same range, so the saved color is the one shown.
            try {
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Opens Hymn303 and finishes this page, so it does not stay on the back stack. The slide
     * animation is applied afterwards.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // left to right
        Intent intent = new Intent(Hymn304.this, Hymn303.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens Hymn305 without finish, so this page stays on the back stack.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // right to left
        Intent intent = new Intent(Hymn304.this, Hymn305.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
