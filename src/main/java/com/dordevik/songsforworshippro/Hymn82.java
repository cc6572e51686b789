/*
 * Shows one hymn and plays its audio. onCreate loads the hymn text from a raw resource through
 * readHymnText, finds the title line in it, and puts colour and bold spans on each match in
 * hymnText before showing it in hymnTextView. onRightToLeft and onLeftToRight open Hymn83 and
 * Hymn81 with slide animations. Play shares mediaPlayer and playCount, which are declared outside
 * this class, with a completion listener that decides whether the track restarts or the player is
 * released.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn82 extends HymnsSuperClass {

    // Next Hymn
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Unlike the path toward Hymn81, this one has no finish(), so this screen stays behind
        // Hymn83 on the back stack.
        Intent myIntent1 = new Intent(Hymn82.this, Hymn83.class);
        Hymn82.this.startActivity(myIntent1);
        Log.i("TAG", "Right to Left");
        // This comes after startActivity so the slide pair applies to the transition just started.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    // Previous hymn
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent myIntent1 = new Intent(Hymn82.this, Hymn81.class);
        Hymn82.this.startActivity(myIntent1);
        Hymn82.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only when the field is null, so a second Play while one exists
            // just calls start() on it again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song82k);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastPart 1 and playCount 1, the first completion skips the replay
                    // branch and takes the second, so the track plays once and the player is
                    // released.
                    int lastPart = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastPart) {
                            // A released MediaPlayer cannot be used again, so the field is nulled
                            // and the next Play builds a fresh one.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Text title color
        int textColor1 = getResources().getColor(R.color.texttitlecolor);
        int prefTextColor = appPrefs.getInt("last_titletextcolor", textColor1);

        // Title text
        String lookFor = "082 - Before Jehovah's Awful Throne";

        Pattern p = Pattern.compile(lookFor, Pattern.CASE_INSENSITIVE);
        // Match offsets come from the string readHymnText returns, but the spans go on hymnText,
        // so both must hold the same text or the styling lands on the wrong characters.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                //Dark mode selected
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Dark mode not selected
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is added after the theme colour span over the same range. Any
                // exception is only logged, and the loop goes on to the next match.
                hymnText.setSpan(new ForegroundColorSpan(prefTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn82);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Bytes are copied one read() at a time until -1. An empty resource ends the loop at
            // once and gives an empty string.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset. After an IOException, the bytes
        // copied so far are still returned.
        return byteArrayOutputStream.toString();
    }


}
