/*
 * Shows one hymn page. onCreate reads the hymn text from a raw resource, finds the title line,
 * makes it bold and colored, and puts the text in the view. Play builds a MediaPlayer for the tune
 * only when needed and replays it once per verse through a completion listener. The listener
 * shares playCount and mediaPlayer with the superclass. The swipe handlers open the neighbouring
 * pages: Hymn299 going back and Hymn301 going forward.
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

public class Hymn300 extends HymnsSuperClass {
    /**
     * Does nothing unless userTouched is set. The first call builds the player and its listener.
     * Later calls, while mediaPlayer is still held, only call start again, so a paused tune
     * resumes where it stopped.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(Hymn300.this, R.raw.song300l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PlaybackParams exists only from API 23, so older devices play at normal speed.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // the tune is replayed once per verse
                int verseCount = 4;
                // Worked example with playCount at 1 and verseCount 4: the first three completions
                // raise it to 2, 3 and 4 and restart from the start. The fourth completion sees 4
                // == 4, so the tune sounds four times in all.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playCount < verseCount) {
                        playCount += 1;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    }
                    else if (playCount == verseCount) {
                        // Resetting to 1 and dropping the player means the next Play builds a
                        // fresh player and counts again from the first verse.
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
     * Calls the superclass first, then copies the raw resource into memory one byte at a time
     * until read returns -1. It decodes the bytes with the platform default charset. If reading
     * throws, the stack trace is printed and whatever was read so far is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream fis = getResources().openRawResource(R.raw.hymn300);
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
     * super.onCreate must run first, as Android requires. The match offsets come from a fresh read
     * of the resource but are applied to hymnText, so both must hold the same characters for the
     * spans to land on the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the user's saved title color when present, otherwise the default title color.
        int mTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern p = Pattern.compile("300 - Rock of Ages", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge of the title also takes
            // the style.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // This span covers the same range as the theme color and is added after it, so the
            // saved color is the one drawn.
            try {
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Goes back to Hymn299 and finishes this page, so it is not left on the back stack. The slide
     * animation is set right after the switch.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // left to right
        Intent intent = new Intent(Hymn300.this, Hymn299.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Moves on to Hymn301 without calling finish, so Back returns to this page.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // right to left
        Intent intent = new Intent(Hymn300.this, Hymn301.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
