/*
 * Shows hymn 848: its raw text resource with the title line bolded and coloured wherever it
 * appears, ignoring case. Left and right swipes open hymns 847 and 849. Play runs the hymn's audio
 * with repeats, counted in the inherited playCount field. Spans are set on the inherited hymnText
 * at offsets found in the text read here, so both texts must match character for character.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn848 extends com.dordevik.songsforworshippro.HymnsSuperClass {

    /**
     * Collects every byte of the raw resource and decodes the result with the platform default
     * charset. The superclass call runs first, but its return value is ignored. On an IOException
     * the stack trace is printed and the partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream myFlatFile = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn848);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = myFlatFile.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = myFlatFile.read();
            }
            myFlatFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // The stored preference wins over the resource colour whenever a value exists under this
        // key.
        titleColor = appPrefs.getInt("last_titletextcolor", titleColor);
        // The pattern has no regex metacharacters, so it matches the title literally.
        // CASE_INSENSITIVE also lets "848 - LIVING FOR JESUS" match, a 22-character range.
        final String regex = "848 - Living For Jesus";
        final CharSequence fileText = readHymnText();
        // Compile and use regular expression
        final Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(fileText);
        // Check all occurrences
        while (matcher.find()) {


            // The theme chooses the first colour span, but the titleColor span added below covers
            // the same range afterwards.
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is set once, after the loop has added all spans.
        hymnTextView.setText(hymnText);

    }


    /**
     * Opens hymn 847 and finishes this activity, so Back will not return here. The animation
     * slides in from the left.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn847.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    /**
     * Opens hymn 849 but keeps this activity on the back stack.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn849.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

    /**
     * The speed button becomes visible on every call, but audio starts only when userTouched is
     * true. The player is created only while the field is null, so later taps call start on the
     * same instance.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song848l);
                // setPlaybackParams is available only from API 23, so earlier devices skip the
                // inherited playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1, playCount rises to 2 and then 3 with a replay each
                        // time. At 3 it resets to 1 and the player is released, giving three
                        // plays.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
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
}
