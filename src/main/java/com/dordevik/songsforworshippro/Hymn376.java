/*
 * Shows a hymn screen. It reads the lyrics from a raw text resource, makes each case-insensitive
 * occurrence of the title line bold and coloured, plays the audio track a fixed number of times,
 * and moves to the adjacent hymn screens on swipe. The media player, play counter, playback
 * parameters, preferences, theme helper and the hymnText spannable with its view are inherited
 * fields that these methods share.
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

public class Hymn376 extends HymnsSuperClass {
    /**
     * The speed control is shown on every call. Audio is created or resumed only once userTouched
     * is true, and an existing player is reused.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer  = MediaPlayer.create(this, R.raw.song376l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1, the value it is reset to, each completion
                        // restarts the track as the count goes 1→2→3→4→5, so it plays five times.
                        // The 5==5 branch then releases the player and nulls the field so that the
                        // next Play builds a fresh one.
                        int repeatCount = 5;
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
     * Discards the superclass result, then copies the raw resource one byte at a time into a
     * buffer until read returns -1.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn376);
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
        // Decoded with the platform default charset; after an IOException, whatever was read
        // before the failure is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int intialTitleColour = getResources().getColor(R.color.texttitlecolor);
        int titleTextColour = appPrefs.getInt("last_titletextcolor", intialTitleColour);

        Pattern pattern = Pattern.compile("376 - All Things Are Thine", Pattern.CASE_INSENSITIVE);
        // The positions come from a fresh read of the resource but are applied to hymnText, so
        // they mark the title only if hymnText holds the same characters.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Adds the colour saved under last_titletextcolor, falling back to texttitlecolor,
                // after the theme colour and bold spans on the same range.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColour), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Opens the previous hymn and finishes this screen, so it does not stay on the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn376.this, Hymn375.class);
        startActivity(intent);
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens the next hymn without finishing this screen, so pressing back comes back here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn376.this, Hymn377.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
