/*
 * Displays hymn 764 by reading its lyrics from a raw resource, styling each occurrence of the
 * title inside the inherited hymnText, and showing it in hymnTextView. Play creates the audio
 * player lazily and replays it through a completion listener that counts runs in the inherited
 * playCount. onLeftToRight and onRightToLeft open Hymn763 and Hymn765 with slide animations.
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

public class Hymn764 extends HymnsSuperClass{


    @Override
    public void Play(View v) {
        //Load appropriate song-------------------------------------------------------------------
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is built only when the field is null, and later taps reuse it until it is
            // released.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song764l);
                // setPlaybackParams is called only where it exists, from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Here totalPlays is 3. Starting at playCount 1, completions one and two raise
                    // the count and replay from the start. The third resets the count to 1,
                    // releases and nulls the player, so the hymn plays three times.
                    int totalPlays = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < totalPlays) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == totalPlays){
                            playCount = 1;
                            mediaPlayer.release();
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn764);
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();

        int i;

        try {
            // The loop copies one byte per read until -1 signals end of stream. toString decodes
            // with the platform default charset, and an IOException leaves the bytes gathered so
            // far.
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


        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // When no colour is saved under this key, the title colour resource is used instead.
        int savedColor = appPrefs.getInt("last_titletextcolor", titleColor);

        Pattern pt = Pattern.compile("764 - When I come to the river", Pattern.CASE_INSENSITIVE);
        // Positions found in a fresh read are applied to hymnText, so both must hold the same
        // characters.
        Matcher match = pt.matcher(readHymnText());
        // Every case-insensitive match gets a theme-dependent colour, bold and the saved colour.
        // SPAN_INCLUSIVE_INCLUSIVE extends each span to text inserted at its edges.
        while (match.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            hymnText.setSpan(boldSpan, match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(savedColor), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Finishing here removes this hymn from the back stack.
        startActivity(new Intent(Hymn764.this, Hymn763.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This activity stays on the back stack under Hymn765 because finish is not called.
        startActivity(new Intent(Hymn764.this, Hymn765.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
