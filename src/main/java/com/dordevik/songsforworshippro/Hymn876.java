/*
 * Presents hymn 876: lyrics are read from a raw resource, each case-insensitive match of the title
 * line in the shared hymnText gets bold and colour spans, and hymnTextView shows the result. Play
 * runs the song through the inherited mediaPlayer and frees it once playCount reaches 1. Left and
 * right swipes open hymns 875 and 877 with matching slide animations.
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

public class Hymn876 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed control appears on each tap, whether or not playback starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Lazily created; a non-null player from an earlier tap is simply resumed below.
                mediaPlayer = MediaPlayer.create(this, R.raw.song876);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters can be applied only from API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and playCount at its reset value of 1, the first
                        // completion goes straight to the release branch, so the song is heard
                        // once.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field lets the next Play build a fresh player.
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
        // Each read() returns one byte or -1 at the end, so the loop copies the entire resource.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn876);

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
        // Bytes become a String with the platform default charset; after an IOException the
        // partial content is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set title text colour
        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when no colour was stored under this key.
        int titleColour = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);


        Pattern p = Pattern.compile("876 - Let The Beauty of Jesus", Pattern.CASE_INSENSITIVE);
        // Spans use offsets from this fresh read on hymnText, which must contain the same text.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColour), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        final Intent intent = new Intent(this, Hymn875.class);
        startActivity(intent);
        // Finishes on the backward swipe only; the forward one keeps this screen below.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        final Intent intent = new Intent(this, Hymn877.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
