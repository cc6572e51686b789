/*
 * Shows hymn 656. readHymnText loads the raw text resource as a string. onCreate matches the title
 * in that string and applies colour and bold spans over each match in the inherited hymnText, then
 * shows it in hymnTextView. Play builds the clip's MediaPlayer on first use and replays it through
 * a completion listener tied to the inherited playCount and mediaPlayer. Swipes open hymn 657 or
 * hymn 655.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class Hymn656 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {

        // The superclass call's return value is thrown away; the text comes only from the resource
        // below.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn656);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int j;

        try {
            // One byte is copied per loop until read returns -1. An empty resource produces an
            // empty string.
            while ((j = inputStream.read()) != -1) {
                byteArrayOutputStream.write(j);
            }
            inputStream.close();
        } catch (IOException e) {
            // A failed read still returns the bytes gathered so far.
            e.printStackTrace();
        }
        // Text is decoded with the platform default charset.
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Prefers a stored last_titletextcolor and otherwise falls back to the title colour
        // resource.
        final int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        Pattern titleText = Pattern.compile("656 - O Perfect Love", Pattern.CASE_INSENSITIVE);
        // Matching uses a fresh read, so the offsets suit hymnText only while it holds the same
        // text.
        Matcher m = titleText.matcher(readHymnText());

        while (m.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            StyleSpan spanBold = new StyleSpan(Typeface.BOLD);
            hymnText.setSpan(spanBold, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The stored colour is added last on the same range. If this throws, the error is
                // logged and the loop keeps going.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {

                Log.e("TAG-titile text", String.valueOf(e));

            }
        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void Play (View V) {
        //Preview clip button fab
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched == true) {
            // A new player is made only when none exists, so extra taps reuse the current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song656l);

                // Playback parameters are only set on API 23 (M) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    // Trace with playCount at 1 when the clip first ends: it replays at counts 2
                    // and 3. The third end resets the count to 1 and frees the player, giving
                    // three plays in all.
                    int lastTrack = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // When playCount exceeds lastTrack, no branch runs and the player is
                        // neither replayed nor released.
                        if (playCount < lastTrack) {
                            playCount = playCount +1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            //Start the mediaplayer object
            mediaPlayer.start();
        }
    }

    @Override
    public void onRightToLeft (View V) {
        super.onRightToLeft(V);
        // The current hymn stays on the back stack here; the left-to-right swipe finishes it
        // instead.
        Intent i = new Intent(Hymn656.this, Hymn657.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        //Setting intent transition animations
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent i = new Intent(Hymn656.this, Hymn655.class);
        startActivity(i);
        finish();
        Log.i("TAG", "Left to Right");
        //Setting intent transition animations
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
