/*
 * Shows hymn 837 as styled text and plays its recorded tune, as one screen in a chain of hymn
 * activities. onCreate reads the raw text through readHymnText, finds the title with a
 * case-insensitive pattern, and lays colour and bold spans over each match in the inherited
 * hymnText before displaying it. Play creates the inherited mediaPlayer on first use and loops the
 * track via a completion listener that counts with the shared playCount. Swipes open Hymn836 or
 * Hymn838.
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

public class Hymn837 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched nothing plays; with an existing player, start() only resumes it.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song837l);
                // setPlaybackParams is available from API 23 (M) only, so earlier devices skip
                // playbackParams.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){mediaPlayer.setPlaybackParams(playbackParams);}

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Trace from playCount 1: completions raise it to 2, 3 and 4, each time
                        // rewinding and restarting, and the fourth completion resets it to 1 and
                        // releases, giving four plays.
                        if(playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // A null field makes the next Play call create a new player and
                            // listener.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn837);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads one byte at a time until read() returns -1; on IOException whatever was read
            // before the failure is returned.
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

        // ByteArrayOutputStream.toString() decodes with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int storedTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // The escaped "\\?" makes the question mark literal rather than a quantifier on the
        // preceding "r".
        String regexPattern = "837 - Is Your All On The Altar"+"\\?";
        Pattern pattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
        // Offsets are taken from this newly read text, so they are valid in hymnText only when it
        // holds the same characters.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()) {

            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Set after the theme colour on the same range, so the saved colour is applied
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

        startActivity(new Intent(this, Hymn836.class));
        // finish() removes this screen from the back stack; the opposite swipe keeps it.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this, Hymn838.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
