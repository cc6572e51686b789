/*
 * Displays a single hymn. The lyrics come from a raw text resource, each case-insensitive
 * occurrence of the title line is made bold and coloured, and the audio track plays a fixed number
 * of times. Swipes switch to the neighbouring hymn screens. The player, play counter, playback
 * parameters, preferences, theme helper and the hymnText spannable with its view are inherited
 * fields used across these methods.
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

public class Hymn375 extends HymnsSuperClass {
    /**
     * Shows the speed control whenever called, but builds or resumes playback only once
     * userTouched is true, keeping any existing player.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer  = MediaPlayer.create(this, R.raw.song375l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1, the value it is reset to, completions move it 1→2→3
                        // and restart the track each time, so it plays three times. On 3==3 the
                        // player is released and the field is set to null, so the next Play call
                        // makes a new player.
                        int repeatCount = 3;
                        if (playCount<repeatCount){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if(playCount==repeatCount){
                            playCount =1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    /**
     * Ignores the superclass result and copies the raw resource into memory byte by byte until
     * read returns -1.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn375);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1){
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        // Uses the platform default charset; if an IOException occurs, the bytes copied before it
        // are returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int intialTitleColour = getResources().getColor(R.color.texttitlecolor);
        int titleTextColour = appPrefs.getInt("last_titletextcolor", intialTitleColour);

        Pattern pattern = Pattern.compile("375 - Work, for the Night Is Coming", Pattern.CASE_INSENSITIVE);
        // Offsets from this separate read of the resource are set on hymnText, so they line up
        // with the title only when the two texts are the same.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Adds the saved title colour, or texttitlecolor when none is saved, last over the
                // span range already styled above.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColour), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Switches to the previous hymn and finishes this screen, so it is dropped from the back
     * stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn375.this, Hymn374.class);
        startActivity(intent);
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Switches to the next hymn and leaves this screen running, so back returns to it.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn375.this, Hymn376.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
