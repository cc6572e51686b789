/*
 * Shows hymn 747 in an activity built on HymnsSuperClass. onCreate reads the raw text through
 * readHymnText, finds the title case-insensitively, and applies colour and bold spans to each
 * match in the inherited hymnText before setting it on hymnTextView. Play creates the inherited
 * mediaPlayer when it is null; with repeatCount 1, the track plays once and the player is then
 * released. Swipes open Hymn746 or Hymn748 with slide animations.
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

public class Hymn747 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {

        // The result is built only from R.raw.hymn747; the superclass value is discarded.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn747);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Bytes are copied one at a time until read returns -1. On an IOException the trace is
            // printed, the stream is not closed, and the partial content is returned.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoded using the platform default charset.
        return byteArrayOutputStream.toString();

    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Audio waits for userTouched; the speed button is shown before that check.
        if (super.userTouched == true){
            // Built only when absent, so later taps resume the same player.
            if (super.mediaPlayer == null) {
                super.mediaPlayer = MediaPlayer.create(this, R.raw.song747);


                // setPlaybackParams exists from API 23 (M) onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(super.playbackParams);

                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With repeatCount 1 and playCount at 1, the first completion goes
                        // straight to the equal branch: the count stays 1 and the player is
                        // released, so the track plays once.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling the field lets Play create a new player next time.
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

        // Preference title colour, defaulting to R.color.texttitlecolor.
        int titleColor = appPrefs.getInt("last_titletextcolor",Hymn747.super.getResources().getColor
                (R.color.texttitlecolor));

        // "\\?" escapes the question mark so it is matched literally instead of making the "d"
        // before it optional.
        String string = "747 - Are We Down-hearted" + "\\?" ;

        Pattern pattern = Pattern.compile(string, Pattern.CASE_INSENSITIVE);
        // Offsets found in readHymnText's text are applied to hymnText, so the title must sit at
        // the same positions in both.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            // The theme colour goes on first, with titleColor added over the same range
            // afterwards.
            if (themeHelper.isDarkMode() == true){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor
                                (R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor
                                (R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Failures here are logged, and the loop continues.
            try{ hymnText.setSpan(new ForegroundColorSpan(titleColor),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); }
            catch (Exception e){ Log.e("TAG-titile text", String.valueOf(e)); }

        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {

        super.onLeftToRight(v);

        Intent hymn746 = new Intent(Hymn747.this, Hymn746.class);
        startActivity(hymn746);

        // finish removes this hymn from the back stack.
        finish();

        Log.i("TAG", "Left to Right");
        // Sets the slide animation for the transition just begun.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {

        super.onRightToLeft(v);

        // Without finish, this hymn stays beneath Hymn748.
        Intent hymn748 = new Intent(Hymn747.this, Hymn748.class);
        startActivity(hymn748);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
