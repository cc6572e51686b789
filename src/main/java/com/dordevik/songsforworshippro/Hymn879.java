/*
 * Builds the screen for hymn 879: lyrics come from a raw resource, each case-insensitive match of
 * the title line in the inherited hymnText turns bold and coloured, and each occurrence of the
 * digits 1833 gets a plain white or black colour by theme. Play loops the audio through the shared
 * mediaPlayer until playCount reaches four, then frees it. Swipes reach hymns 878 and 880.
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

public class Hymn879 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // Visible after any tap, even if playback does not begin.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only a null field leads to a new player, so a repeat tap resumes the current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song879l);
                // Guarded because setPlaybackParams was added in API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Count trace from 1: restarts at 1, 2 and 3, then 4 == repeatCount ends
                        // the loop after four plays.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Dropping the released player lets the next tap start over.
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
        // Loads the whole file into memory one byte per read.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn879);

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
        // Decoded with the default charset, even after a caught read error.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Saved title colour, or texttitlecolor when none is stored.
        int titleColour = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);
        Pattern p = Pattern.compile("879 - Lead, Kindly Light", Pattern.CASE_INSENSITIVE);
        // Offsets from this fresh read are used on hymnText, which must carry identical text.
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

        Pattern yearPattern = Pattern.compile("1833", Pattern.CASE_INSENSITIVE);
        // The text is read again for this second search, so the same match-offset rule holds.
        Matcher yearMatcher = yearPattern.matcher(readHymnText());
        // Each occurrence gets only a colour span, white in dark mode and black otherwise, with no
        // bold.
        while (yearMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), yearMatcher.start(), yearMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)), yearMatcher.start(), yearMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        final Intent intent = new Intent(this, Hymn878.class);
        // Only the backward swipe finishes this screen.
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        final Intent intent = new Intent(this, Hymn880.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // Called right after startActivity so the slide replaces the default transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
