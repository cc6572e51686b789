/*
 * Shows hymn 469: onCreate reads the hymn's raw text, styles every occurrence of its title in
 * hymnText and puts that text in hymnTextView. Play loops the matching audio a fixed number of
 * times, tracking repeats in the inherited playCount and mediaPlayer fields. Swipes open hymn 468
 * or 470 with slide animations.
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

public class Hymn469 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built once and then reused; the completion listener sets the field
            // back to null after the last repeat, so the next tap builds a fresh one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song469l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the completions at 1 and 2 each add one and
                    // restart, and the one at 3 resets the count to 1 and releases the player, so
                    // the audio plays three times in all.
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A playCount above lastTrack matches neither branch, so the player is
                        // neither restarted nor released.
                        if (playCount < lastTrack)
                        { // Play the song 3 times
                            playCount++;
                            mediaPlayer.seekTo(0); // Set it to the beginning
                            mediaPlayer.start();
                        }
                        else if (playCount == lastTrack)
                        {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a newly built player or resumes a paused one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; only the text read below is returned.
        super.readHymnText();
        InputStream in_s = getResources().openRawResource(R.raw.hymn469);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ctr;
            // Copies one byte at a time until read returns -1; an empty resource yields an empty
            // string, decoded below with the platform default charset.
            while ((ctr = in_s.read()) != -1) {
                byteArrayOutputStream.write(ctr);
            }
            in_s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor1 = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor1);
        Pattern titlePattern = Pattern.compile("469 - Leaning on the Everlasting Arms", Pattern.CASE_INSENSITIVE);
        // Offsets found in this freshly read text are applied to hymnText, so both must hold the
        // same characters at those positions.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find())
        {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Title color for dark mode
            }

            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Default title color
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // And make it bold
            try {
                // This span is added after the theme colour on the same range, so the saved colour
                // is the one drawn; a failure here is only logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);    // Then apply the saved title color
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }
    // Slide to the right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Going back finishes this screen, so repeated backward swipes do not pile up activities.
        startActivity(new Intent(this, Hymn468.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // Slide to the left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Moving forward keeps this screen below the next one, so Back returns here.
        startActivity(new Intent(this, Hymn470.class));
        Log.i("TAG", "Right to Left");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
