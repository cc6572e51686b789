/*
 * Runs the hymn 94 screen on HymnsSuperClass. Play builds a MediaPlayer on first use and replays
 * it from its completion listener, counting plays in the shared playCount. onCreate bolds and
 * colours each "094 - Hymn 94" in the parent's hymnText, using offsets from a fresh read of the
 * raw file. Swipes either replace this screen or stack the next one. The player field is parent
 * state that Play both creates and clears, while userTouched and playbackParams are only read.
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

/**
 * Hymn 94 screen: plays song94l, highlights its title and links to hymns 93 and 95.
 */
public class Hymn94 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays until userTouched is set; an existing player is reused, so a later tap
        // calls start on it instead of building another.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song94l);
                // setPlaybackParams exists only from API 23 (M), so older devices play without the
                // stored parameters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // With playCount at 1 the song plays, replays at 2 and again at 3, then
                        // the third completion resets it to 1 and frees the player, three plays in
                        // all; a playCount above 3 matches neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            // The listener's parameter shadows the field, so Hymn94.this reaches
                            // the shared player; clearing it below makes the next Play create a
                            // new one.
                            Hymn94.this.mediaPlayer.seekTo(0);
                            Hymn94.this.mediaPlayer.start();

                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            Hymn94.this.mediaPlayer.release();
                            Hymn94.this.mediaPlayer = null;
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn94);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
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

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour wins over the resource default; the key is the one Settings
        // writes for titles.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // Highlight the hymn title
        Pattern pattern = Pattern.compile("094 - Hymn 94", Pattern.CASE_INSENSITIVE);
        // Matches are found in a new read of the raw file and applied to hymnText, so both must
        // hold the same text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added on the same range after the theme colour span.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn93.class);
        startActivity(intent);
        // Only the step back to 93 finishes this screen; moving on to 95 keeps it on the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn95.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
