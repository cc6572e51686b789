/*
 * Shows hymn 839 as styled text and plays its recorded tune, as one screen in a chain of hymn
 * activities. onCreate reads the raw text through readHymnText, finds the title with a
 * case-insensitive pattern, and adds colour and bold spans over each match in the inherited
 * hymnText before displaying it. Play creates the inherited mediaPlayer when it is null and
 * repeats the track through a completion listener that counts with the shared playCount. Swipes
 * move to Hymn838 or Hymn840.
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

public class Hymn839 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // No playback happens unless userTouched is set; an existing player is only resumed.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song839l);
                // setPlaybackParams arrived in API 23 (M), so older devices play without
                // playbackParams.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){mediaPlayer.setPlaybackParams(playbackParams);}

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Trace from playCount 1: the first two completions raise it to 2 and 3,
                        // rewinding and restarting, and the third resets it to 1 and releases, so
                        // the track plays three times.
                        if(playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Once null, the field tells the next Play call to build a fresh
                            // player.
                            mediaPlayer = null;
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn839);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies bytes until read() returns -1; after an IOException the bytes already copied
            // are returned.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoding uses the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the resource title colour if no colour has been saved under this key.
        int storedTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        String regexPattern = "839 - His Way With Thee";
        Pattern pattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
        // Offsets come from this fresh read and match hymnText only while it holds the same
        // characters.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()) {

            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Placed after the theme colour on the same range, so the saved colour is applied
                // last.
                hymnText.setSpan(new ForegroundColorSpan(storedTitleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this, Hymn838.class));
        // finish() drops this screen from the back stack, unlike the right-to-left swipe.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this, Hymn840.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
