/*
 * Screen for hymn 100, built like the other hymn screens: Play repeats its recording three times,
 * readHymnText returns the raw hymn text, and onCreate colors and bolds each case-insensitive
 * match of the title before setting the text view. Swipes open hymn 99 or hymn 101.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn100 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Taps before userTouched is set only reveal the speed button; later taps create the
        // player once and afterwards just call start on it.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song100lk);

                // The speed in playbackParams applies only from API 23, where setPlaybackParams
                // was added.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;
                    // replays the song until it has been played repeatCount times
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace with playCount at 1: the first end gives 2 and a restart, the
                        // second gives 3 and a restart, and the third resets it to 1, releases the
                        // player and clears the field so a later Play creates a fresh one.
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
            } mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn100);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i;
            // read returns -1 at the end of the resource; the collected bytes are decoded with the
            // default charset when returned.
            while((i = is.read()) != -1) {
                byteArrayOutputStream.write(i);
            } is.close();
        } catch (IOException e) { e.printStackTrace();}

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        int userColor = getResources().getColor(R.color.texttitlecolor);
        // The title color comes from the saved preference, falling back to the texttitlecolor
        // resource.
        int colorToUse =  appPrefs.getInt("last_titletextcolor", userColor);

        // Case-insensitive regex match of the heading; the literal has no regex metacharacters, so
        // it matches itself.
        final String p1 = "100 - Great Is Thy Faithfulness";
        final Pattern PW = Pattern.compile(p1, Pattern.CASE_INSENSITIVE);

        Matcher mw = PW.matcher(readHymnText());
        // Every match is spanned in place, so hymnText must hold the same characters as the string
        // read here.
        while (mw.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // A failure while adding the saved color is logged and skipped, leaving the theme
            // color and bold in place.
            try {
                hymnText.setSpan(new ForegroundColorSpan(colorToUse),
                        mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        //go to previous hymn
        startActivity(new Intent(this, Hymn99.class));
        // A backward swipe finishes this screen; a forward swipe keeps it on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //goto next hymn
        startActivity(new Intent(this, Hymn101.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
