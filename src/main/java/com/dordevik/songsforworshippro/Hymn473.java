/*
 * Shows hymn 473 and lets the user play its audio five times in a row. The hymn text comes from a
 * raw resource; each case-insensitive match of the title gets colour and bold spans in the
 * inherited hymnText, which hymnTextView then shows. Play and its completion listener share the
 * inherited mediaPlayer and playCount. Swipes move to hymn 472 or 474.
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

public class Hymn473 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // Visible after any tap, even one that does not start playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Created only when no player exists; the last completion sets the field back to
                // null.
                mediaPlayer = MediaPlayer.create(this, R.raw.song473l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Five plays: from playCount 1, completions at 1 to 4 each restart and add
                    // one, and the completion at 5 resets the count and releases the player.
                    int lastTrack = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A count above five matches neither branch, leaving the player unreleased
                        // and stopped.
                        if (playCount < lastTrack)
                        { // Play the song 5 times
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
            // Resumes a paused player as well as starting a new one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass call runs for its effects only; its return value is dropped.
        super.readHymnText();
        InputStream in_s = getResources().openRawResource(R.raw.hymn473);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ctr;
            // Reads until -1 marks the end of the stream, one byte per call.
            while ((ctr = in_s.read()) != -1) {
                byteArrayOutputStream.write(ctr);
            }
            in_s.close();
        } catch (IOException e) {
            // The error is printed, not rethrown, so the caller may get partial text.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor1 = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor1);
        // Matched as a regular expression ignoring case; the comma and spaces are literal
        // characters here.
        Pattern titlePattern = Pattern.compile("473 - Nearer My God, to Thee", Pattern.CASE_INSENSITIVE);
        // Offsets from this text are applied to hymnText, so the two must match character for
        // character at those positions.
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

            // Bold is applied over whichever theme colour was chosen above.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // And make it bold
            try {
                // Drawn over the theme colour on the same range, so the saved preference decides
                // the visible title colour.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);    // Then apply the saved title color

            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Shows the text once every title match has been styled.
        hymnTextView.setText(hymnText);
    }
    // Slide to the right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Backward swipes finish this screen so the stack does not grow.
        startActivity(new Intent(this, Hymn472.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // Slide to the left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Forward swipes keep this screen below hymn 474 for Back.
        startActivity(new Intent(this, Hymn474.class));
        Log.i("TAG", "Right to Left");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
