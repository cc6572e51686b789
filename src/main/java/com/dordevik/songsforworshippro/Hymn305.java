/*
 * Displays one hymn. onCreate reads the hymn text from a raw resource, makes each case-insensitive
 * match of its title bold and colored, and sets the text on the view. Play creates a MediaPlayer
 * on first use and repeats the tune once per verse through a completion listener. That listener
 * uses the playCount and mediaPlayer fields shared with the superclass. Swiping goes to Hymn304
 * going back or Hymn306 going forward.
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

public class Hymn305 extends HymnsSuperClass {
    /**
     * Has no effect until userTouched is set. The player and listener are built while mediaPlayer
     * is null. Otherwise start resumes the current player from its paused position.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(Hymn305.this, R.raw.song305l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Speed settings apply only from API 23, where PlaybackParams exists.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // the tune is replayed once per verse
                int verseCount = 4;
                // With playCount at 1 and verseCount 4: three completions move it through 2, 3 and
                // 4, each replaying from the start. The fourth equals verseCount and stops after
                // four plays.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playCount < verseCount) {
                        playCount += 1;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount == verseCount) {
                        // Resetting to 1 and dropping the player means the next Play creates a new
                        // player and counts from verse one.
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
     * Calls the superclass first, then reads the raw resource into a byte buffer one byte at a
     * time and decodes it with the default charset. On an IOException it prints the trace and
     * returns whatever was read.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream fis = getResources().openRawResource(R.raw.hymn305);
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
     * super.onCreate must come first. Match positions come from a new read of the resource but
     * style hymnText, so the two texts must be identical.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Saved title color from preferences, defaulting to the title color resource.
        int mTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern p = Pattern.compile("305 - Give Me Jesus", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // With inclusive-inclusive flags, text added at the title's edges also gets the style.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // This span is added after the theme color on the same range, so the saved color is
            // the one drawn.
            try {
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Returns to Hymn304 and finishes this page, so it leaves the back stack. The slide animation
     * is set after the switch.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // left to right
        Intent intent = new Intent(Hymn305.this, Hymn304.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Goes to Hymn306 and keeps this page on the back stack, as finish is not called.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // right to left
        Intent intent = new Intent(Hymn305.this, Hymn306.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
