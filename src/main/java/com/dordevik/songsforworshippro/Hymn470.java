/*
 * Shows hymn 470. onCreate reads the hymn text from its raw resource, colours and bolds each match
 * of the title in hymnText, and then sets hymnTextView. Play loops the audio four times using the
 * inherited playCount and mediaPlayer. Swipes open hymn 469 or 471.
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

public class Hymn470 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // Shown before the userTouched check, so the speed control appears even when playback does
        // not start.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only a missing player is created; an existing one, playing or paused, is reused by
            // the start call below.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song470l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at playCount 1, three completions raise it to 2, 3 and 4 with a
                    // restart each; the fourth completion resets it and releases the player, so
                    // the audio plays four times.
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
                            playCount = 1;
                            // Releasing frees the native player, and the null that follows lets
                            // Play rebuild it on the next tap.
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
        InputStream in_s = getResources().openRawResource(R.raw.hymn470);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ctr;
            // read returns -1 only at end of stream; each byte before that is appended unchanged.
            while ((ctr = in_s.read()) != -1) {
                byteArrayOutputStream.write(ctr);
            }
            in_s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // toString decodes with the platform default charset, so the resource displays correctly
        // only when it is stored in that encoding.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor1 = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor1);
        // The apostrophe has no special meaning in a regular expression, so the title is matched
        // literally, ignoring case.
        Pattern titlePattern = Pattern.compile("470 - There's Sunshine in My Soul Today", Pattern.CASE_INSENSITIVE);

        // Offsets come from this reread text and are applied to hymnText, which therefore must
        // hold the same characters at those positions.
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
            // Bold is applied on top of whichever colour the theme branch chose.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // And make it bold
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);    // Then apply the saved title color

            }catch (Exception e) {
                // Logging instead of rethrowing lets the screen still show the text when the saved
                // colour cannot be applied.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }
    // Slide to the right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Finishing after the backward jump stops old screens from collecting on the back stack.
        startActivity(new Intent(this, Hymn469.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // Slide to the left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen is not finished, so Back from hymn 471 returns here.
        startActivity(new Intent(this, Hymn471.class));
        Log.i("TAG", "Right to Left");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
