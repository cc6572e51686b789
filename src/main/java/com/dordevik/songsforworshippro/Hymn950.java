/*
 * Shows hymn 950 as an activity. onCreate reads the lyrics through readHymnText, finds the title
 * in that text, marks the same range of hymnText and displays it in hymnTextView. Play sets up one
 * MediaPlayer for the song only when none exists, and its completion listener replays it using the
 * shared playCount until it releases it. Swipes open hymns 949 and 951, and only the backward
 * swipe finishes this screen.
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

public class Hymn950 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button is made visible on each tap, even if userTouched is false and playback
        // does not start.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // While the field holds a player, taps reuse it, so playback resumes instead of
            // doubling.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song950l);
                // The playback speed can be set only on API 23 and later, and earlier versions
                // play normally.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount is 1 at the start, completions take it to 2 and then 3, and the
                    // third completion frees the player, so the song plays three times.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatCount) {
                            playCount++;
                            Hymn950.this.mediaPlayer.seekTo(0);
                            Hymn950.this.mediaPlayer.start();

                        } else if (playCount == repeatCount) {
                            // Back at 1 with the field null, the next Play creates a new player. A
                            // count greater than repeatCount matches neither branch and leaves the
                            // player alone.
                            playCount = 1;
                            Hymn950.this.mediaPlayer.release();
                            Hymn950.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is not used; the text returned comes only from this resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn950);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Moves bytes one at a time until read() returns -1 at end of stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // If reading fails, the method still returns the bytes copied so far, which may be
            // empty.
            e.printStackTrace();
        }

        // Decodes the buffer with the default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // The user's stored title colour is used if present, otherwise the texttitlecolor
        // resource.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // Highlight the hymn title
        Pattern pattern = Pattern.compile("950 - How Sweet Upon This Sacred Day", Pattern.CASE_INSENSITIVE);
        // The matches are found in this fresh copy of the lyrics but applied to hymnText, which
        // must contain identical text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Because it is added after the theme colour on the same span, the user's colour
                // wins when drawn.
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
        // The backward swipe opens hymn 949 and finishes this screen, dropping it from the back
        // stack.
        Intent intent = new Intent(this, Hymn949.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The slide is honoured because it directly follows startActivity and finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Not finishing here keeps this screen beneath hymn 951, so Back returns to it.
        Intent intent = new Intent(this, Hymn951.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
