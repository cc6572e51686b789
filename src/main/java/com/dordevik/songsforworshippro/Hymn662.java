/*
 * Displays hymn 662 as an activity built on HymnsSuperClass. Play creates a MediaPlayer for
 * R.raw.song662 on first use and applies the shared playbackParams; with repeatCount 1, it
 * releases the player after a single play, tracked through the shared playCount. onCreate reads
 * the hymn via readHymnText, styles each case-insensitive title match in hymnText and shows it in
 * hymnTextView. Swipes lead to Hymn661 or Hymn663.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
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

public class Hymn662 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button appears on each tap, even if userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only the first tap, or a tap after a release, builds a player; otherwise start is
            // called on the existing one.
            if (mediaPlayer == null) {
                //create instance of media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song662);
                //set media playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //stop media player after playing 1 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //set media repeat counter
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //setting auto-repeat for sound
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            //releasing resources allocated to mediaPlayer after sound finishes playing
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
        // R.raw.hymn662 is read fully into memory. An IOException stops the read early and keeps
        // only the bytes read so far.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn662);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //default titletext color
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        // The title is matched literally and case-insensitively, so a text with no match gets no
        // title styling.
        Pattern titlePattern = Pattern.compile("662 - Let All Mortal Flesh Keep Silence", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            // The theme decides the base color: darkmodetitlecolor in dark mode, and
            // texttitlecolor otherwise.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //setting text color for the hymnText section title
            try {
                // This span is added last over the same range, so the saved title color is applied
                // over the theme color.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn661.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // This sets the slide-in-left animation for going back, and it comes after finish so it
        // applies to this transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Hymn663 opens without finishing this activity, so pressing back returns here.
        Intent intent = new Intent(this, Hymn663.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
