/*
 * Presents hymn 861: its lyrics come from a raw text resource and its audio from the raw song861
 * resource, played on request and repeated once. onCreate depends on the superclass for hymnText
 * and the view, then locates the title in a reread copy of the text and applies colour and bold
 * spans at the same offsets in hymnText. Play creates the MediaPlayer lazily and a completion
 * listener replays it until playCount reaches two before releasing it. Swipes open Hymn860 or
 * Hymn862.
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

public class Hymn861 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        // Made visible on each Play call, regardless of userTouched.
        Hymn861.super.speedFab.setVisibility(View.VISIBLE);

        // Nothing is created or played unless userTouched is set.
        if (Hymn861.super.userTouched) {
            if (Hymn861.super.mediaPlayer == null) {
                // Built only when mediaPlayer is null, as on the first tap or after the listener
                // releases it.
                Hymn861.super.mediaPlayer = MediaPlayer.create(this, R.raw.song861);
                // setPlaybackParams needs API 23; older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Hymn861.super.mediaPlayer.setPlaybackParams(Hymn861.super.playbackParams);
                }
                // The listener belongs to this player and is dropped with it on release.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1: the first completion replays and sets 2, the second
                    // releases, so two plays in total.
                    int loopCount = 2; // Set the number of loops here

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // seekTo(0) and start replay the already loaded track.
                        if (Hymn861.super.playCount < loopCount) {
                            Hymn861.super.playCount++;
                            Hymn861.super.mediaPlayer.seekTo(0);
                            Hymn861.super.mediaPlayer.start();
                        } else if (Hymn861.super.playCount == loopCount) {
                            // playCount returns to 1 for the next round, and the null field forces
                            // a new player next time.
                            Hymn861.super.playCount = 1;
                            Hymn861.super.mediaPlayer.release();
                            Hymn861.super.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player or resumes the existing one.
            Hymn861.super.mediaPlayer.start();
        }
    }
    @Override
    public CharSequence readHymnText() {
        // Call the public method in the superclass
        super.readHymnText();

        // Read text from the file "hymn861" and return it

        InputStream inputStream;
        // Reads hymn861 from raw resources, ignoring the superclass result.
        inputStream = getResources().openRawResource(R.raw.hymn861);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Each byte is copied until read returns -1.
            while ( ( i = inputStream.read() ) != -1  )
            {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // A failed read is printed and the bytes read so far are returned.
            e.printStackTrace();
        }
        // Decoded with the platform default, UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
/////////////////////For titles///////////////////////////////////////
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // Saved title colour or the texttitlecolor default.
        int colorDt = appPrefs.getInt ("last_titletextcolor", defaultColor);
        // Case-insensitive literal search for the title line, which must appear exactly like this
        // in the resource.
        Pattern pattern = Pattern.compile("861 - I Will Make You Fishers Of Men", Pattern.CASE_INSENSITIVE);
        // The match runs on a new copy; its offsets must line up with hymnText.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check if a match is found
        while (matcher.find())
        {
            // Define the colors for the span
            if (themeHelper.isDarkMode())
            {
                // Theme-dependent colour: darkmodetitlecolor in dark mode, texttitlecolor
                // otherwise.
                Hymn861.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Hymn861.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // INCLUSIVE_INCLUSIVE lets text added at either end join the bold range.
            Hymn861.super.hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added last over the same characters; an exception is only logged.
                Hymn861.super.hymnText.setSpan(new ForegroundColorSpan(colorDt),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Assigned after styling so the view gets the spans.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        // Implement left-to-right swipe logic for Hymn861
        // Call the public method in the superclass
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn860.class);
        startActivity(intent);
        // finish keeps only one of the two screens on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        // The slide must be set just after startActivity and finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // Implement right-to-left swipe logic for Hymn861
        // Call the public method in the superclass
        super.onRightToLeft(v);
        // Not finished here, so Back from Hymn862 reopens this screen.
        Intent nextIntent = new Intent(Hymn861.this, Hymn862.class);
        // Records the right-to-left swipe in the log.
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
