/*
 * Presents one hymn page. onCreate reads the hymn text from a raw resource, bolds and colors every
 * case-insensitive match of the title, and shows it in the text view. Play creates a MediaPlayer
 * on first use and, through a completion listener, replays the tune once per verse. That listener
 * uses the playCount and mediaPlayer fields held by the superclass. Swipes lead to Hymn302 going
 * back and Hymn304 going forward.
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

public class Hymn303 extends HymnsSuperClass {
    /**
     * Only responds after userTouched is set. The player and its listener are made while
     * mediaPlayer is null; any later call just starts the held player, resuming a paused tune.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(Hymn303.this, R.raw.song303l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Playback speed is applied only on API 23 or later.
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // the tune is replayed once per verse
                int verseCount = 3;
                // This hymn has three verses. With playCount at 1, two completions raise it to 2
                // and 3 and restart the tune. The third sees 3 == 3 and ends the run after three
                // plays.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playCount < verseCount) {
                        playCount += 1;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount == verseCount) {
                        // Resetting the count and releasing the player makes the next Play build a
                        // new player and start at verse one.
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
     * Calls the superclass first, then copies the raw resource into memory one byte at a time and
     * decodes it with the default charset. If reading fails, the trace is printed and the part
     * already read is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream fis = getResources().openRawResource(R.raw.hymn303);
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
     * super.onCreate runs first, as Android requires. Matches are found in a fresh read of the
     * resource but styled on hymnText, so both must hold identical characters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Picks the user's saved title color, or the default title color if none is saved.
        int mTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern p = Pattern.compile("303 - Beneath the Cross of Jesus", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Inclusive-inclusive spans also cover characters inserted at the title's edges.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The saved color is set after the theme color on the same range, so it is what
            // appears.
            try {
                hymnText.setSpan(new ForegroundColorSpan(mTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Goes back to Hymn303's predecessor, Hymn302, and finishes this page so it is dropped from
     * the back stack. The slide animation is set right after.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // left to right
        Intent intent = new Intent(Hymn303.this, Hymn302.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Goes forward to Hymn304 and leaves this page on the back stack, as finish is not called.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // right to left
        Intent intent = new Intent(Hymn303.this, Hymn304.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
