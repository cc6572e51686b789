/*
 * Renders a hymn screen. It pulls the lyrics from a raw text resource, bolds and colours each
 * case-insensitive occurrence of the title line, repeats the audio track a fixed number of times,
 * and switches to the previous or next hymn on swipe. The media player, play counter, playback
 * parameters, preferences, theme helper and the hymnText spannable with its view are inherited
 * fields shared by these methods.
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

public class Hymn374 extends HymnsSuperClass {

    /**
     * Reveals the speed control on each call; playback is set up or resumed only when userTouched
     * is true, and an existing player is not recreated.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer  = MediaPlayer.create(this, R.raw.song374l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount starts at 1, the value it is reset to, completions advance
                        // it 1→2→3→4 and restart the track each time, so it plays four times. The
                        // 4==4 branch then releases the player and nulls the field for the next
                        // Play call.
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
     * The superclass call's result is discarded. The raw resource is then copied into a byte
     * buffer one byte at a time until read returns -1.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn374);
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
        // Decoded with the platform default charset; after an IOException, the bytes read up to
        // the failure are returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int intialTitleColour = getResources().getColor(R.color.texttitlecolor);
        int titleTextColour = appPrefs.getInt("last_titletextcolor", intialTitleColour);

        Pattern pattern = Pattern.compile("374 - Jesus, With Thy Church Abide", Pattern.CASE_INSENSITIVE);
        // Matches are found in a fresh read of the resource, but their offsets are applied to
        // hymnText, so they fall on the title only if both hold identical text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Applies the saved title colour, defaulting to texttitlecolor, after the theme
                // colour and bold spans on the same range.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColour), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Moves to the previous hymn and finishes this screen, taking it off the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn374.this, Hymn373.class);
        startActivity(intent);
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Moves to the next hymn without finishing, so this screen remains on the back stack.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn374.this, Hymn375.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
