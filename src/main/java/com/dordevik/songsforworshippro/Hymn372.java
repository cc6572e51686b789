/*
 * Presents a single hymn screen. It loads the lyrics from a raw text resource, makes each
 * case-insensitive match of the title line bold and coloured, and plays the audio track a fixed
 * number of times. A swipe moves to the neighbouring hymn screen. The media player, play counter,
 * playback parameters, preferences, theme helper, hymnText and its text view are inherited fields
 * that these methods read and write.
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

public class Hymn372 extends HymnsSuperClass {
    /**
     * The speed control is shown on each call. Playback is created or resumed only when
     * userTouched is set, and an existing player is reused.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer  = MediaPlayer.create(this, R.raw.song372l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1, the value it is reset to, each completion
                        // restarts the track as the count goes 1→2→3→4→5, giving five plays in
                        // total. The 5==5 branch then releases the player and nulls the field so a
                        // later Play builds a new one.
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
     * The superclass result is ignored. The raw resource is copied one byte at a time into a
     * buffer until read returns -1 at the end of the stream.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn372);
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
        // Bytes are decoded with the platform default charset; if an IOException occurs, only the
        // bytes read before it are returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int intialTitleColour = getResources().getColor(R.color.texttitlecolor);
        int titleTextColour = appPrefs.getInt("last_titletextcolor", intialTitleColour);

        Pattern pattern = Pattern.compile("372 - How Beauteous Are Their Feet", Pattern.CASE_INSENSITIVE);
        // The match positions are taken from a new read of the resource and then applied to
        // hymnText, so they hit the title only while both texts match character for character.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Uses the colour saved under last_titletextcolor, falling back to texttitlecolor,
                // and adds it after the theme colour and bold spans on the same range.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColour), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Goes back to the previous hymn and finishes this activity, removing it from the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn372.this, Hymn371.class);
        startActivity(intent);
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Goes forward to the next hymn; this activity is not finished and stays beneath it.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn372.this, Hymn373.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
