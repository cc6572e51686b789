/*
 * Shows hymn 471 with its title coloured and bold, and plays its audio four times on request. The
 * text is read from a raw resource, the title is found by a case-insensitive pattern, and spans
 * are set on the inherited hymnText before hymnTextView displays it. Swipes lead to hymn 470 or
 * hymn 472.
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

public class Hymn471 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // Made visible on every tap, whether or not playback is allowed to start.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song471l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applies the inherited playbackParams, such as speed, only on API 23 (M) and
                    // later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays: completions at playCount 1, 2 and 3 restart from the start, and
                    // the completion at 4 resets the count to 1 and releases the player.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack)
                        { // Play the song 4 times
                            playCount++;
                            mediaPlayer.seekTo(0); // Set it to the beginning
                            mediaPlayer.start();
                        }
                        else if (playCount == lastTrack)
                        {
                            // The count goes back to 1, not 0, so the next session again gives
                            // four plays.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player, or resumes an existing paused one from where it stopped.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // Whatever the superclass returns is ignored; the text comes from the resource below.
        super.readHymnText();
        InputStream in_s = getResources().openRawResource(R.raw.hymn471);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ctr;
            while ((ctr = in_s.read()) != -1) {
                byteArrayOutputStream.write(ctr);
            }
            in_s.close();
        } catch (IOException e) {
            // Only printed, so a partial or empty string may be returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor1 = getResources().getColor(R.color.texttitlecolor);
        // The resource colour is used when no "last_titletextcolor" preference has been saved.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor1);
        Pattern titlePattern = Pattern.compile("471 - Grant Us Your Peace", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        // Each match gets its own three spans, so a title that appears twice is styled twice.
        while (titleMatcher.find())
        {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Title color for dark mode
            }

            else {
                // Light-theme colour; it is drawn over by the saved colour set after the bold
                // span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Default title color
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // And make it bold
            try {
                // INCLUSIVE_INCLUSIVE means text inserted at either edge of the title inherits
                // this colour.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);    // Then apply the saved title color

            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Set after all spans are attached so the view shows the finished styling.
        hymnTextView.setText(hymnText);
    }
    // Slide to the right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // The backward swipe finishes this screen after opening hymn 470.
        startActivity(new Intent(this, Hymn470.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // Slide to the left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // The forward swipe leaves this screen open beneath hymn 472.
        startActivity(new Intent(this, Hymn472.class));
        Log.i("TAG", "Right to Left");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
