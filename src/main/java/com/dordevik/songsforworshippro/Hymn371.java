/*
 * Displays one hymn: it reads the lyrics from a raw text resource, makes each case-insensitive
 * occurrence of the title line bold and coloured, loops the audio track a set number of times, and
 * switches to the neighbouring hymn screens on swipe. The player, play counter, playback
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

public class Hymn371 extends HymnsSuperClass {
    /**
     * Shows the speed control on every call, but builds or starts playback only once userTouched
     * is true; an existing player is resumed, not rebuilt.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer  = MediaPlayer.create(this, R.raw.song371l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1, the value it is reset to, completions move it
                        // 1→2→3→4 and restart the track each time, so it plays four times. The
                        // 4==4 branch then releases the player and nulls the field, so the next
                        // Play call creates a new one.
                        int repeatCount = 4;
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
     * Calls the superclass version and discards its result, then copies the raw resource into
     * memory byte by byte until read returns -1.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn371);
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
        // Decoded with the platform default charset; after an IOException, whatever bytes were
        // copied before the failure are returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int intialTitleColour = getResources().getColor(R.color.texttitlecolor); //default text colour
        int titleTextColour = appPrefs.getInt("last_titletextcolor", intialTitleColour);

        Pattern pattern = Pattern.compile("371 - Lift Him Up", Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are applied to hymnText, so they fit
        // the title only while both hold the same characters.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved title colour, or texttitlecolor when none is saved, is added last over
                // the same range as the theme colour and bold spans.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColour), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Opens the previous hymn and finishes this screen, so it leaves the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn371.this, Hymn370.class);
        startActivity(intent);
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens the next hymn without finishing this screen, so pressing back returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn371.this, Hymn372.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
