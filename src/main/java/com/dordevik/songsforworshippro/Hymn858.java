/*
 * Shows hymn 858 as one screen in a chain of hymn activities, with its text read from a raw
 * resource and an audio track that repeats. onCreate runs the superclass setup, rereads the text
 * with readHymnText, and styles every case-insensitive match of the title line in the shared
 * hymnText before handing it to hymnTextView. Play builds a MediaPlayer only when needed and works
 * through the inherited fields mediaPlayer, playbackParams and playCount; its completion listener
 * either replays the track or releases it. Swipes open Hymn857 or Hymn859 with slide animations.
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

public class Hymn858 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        // speedFab is made visible on every call, even when userTouched is false and no audio
        // starts.
        Hymn858.super.speedFab.setVisibility(View.VISIBLE);

        if (Hymn858.super.userTouched) {
            // A player is built only when none exists; otherwise the existing one is started again
            // below, so a repeat tap resumes it rather than reloading it.
            if (Hymn858.super.mediaPlayer == null) {
                Hymn858.super.mediaPlayer = MediaPlayer.create(this, R.raw.song858l);
                // setPlaybackParams exists only from API 23 (M); on older devices the track plays
                // with default settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Hymn858.super.mediaPlayer.setPlaybackParams(Hymn858.super.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Example with playCount at 1, the value the reset leaves: the first
                    // completion sees 1 < 2, sets 2 and replays; the second sees 2 == 2 and
                    // releases, so the track plays twice in all.
                    int loopCount = 2; // Set the number of loops here

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Replays go through the mediaPlayer field rather than mp, so they act on
                        // whichever player the activity holds at that moment.
                        if (Hymn858.super.playCount < loopCount) {
                            Hymn858.super.playCount++;
                            Hymn858.super.mediaPlayer.seekTo(0);
                            Hymn858.super.mediaPlayer.start();
                        } else if (Hymn858.super.playCount == loopCount) {
                            // Resetting to 1 lets the next Play start a full round again, and
                            // nulling mediaPlayer makes that call build a fresh player instead of
                            // using the released one.
                            Hymn858.super.playCount = 1;
                            Hymn858.super.mediaPlayer.release();
                            Hymn858.super.mediaPlayer = null;
                        }

                    }
                });
            }
            // Reached for both a new and an existing player; with userTouched false nothing is
            // created or started.
            Hymn858.super.mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // Call the public method in the superclass
        super.readHymnText();

        // Read text from the file "hymn858" and return it

        InputStream inputStream;
        // The text comes from this raw resource; the superclass call above has its result
        // discarded.
        inputStream = getResources().openRawResource(R.raw.hymn858);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies one byte per read until read returns -1 at end of stream, so the whole
            // resource is buffered before it is decoded.
            while ( ( i = inputStream.read() ) != -1  )
            {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // On IOException the trace is printed and the bytes copied so far are still returned,
            // possibly none.
            e.printStackTrace();
        }
        // toString decodes with the platform default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

/////////////////////For titles///////////////////////////////////////
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour falls back to texttitlecolor when no value is stored under
        // last_titletextcolor.
        int colorDt = appPrefs.getInt ("last_titletextcolor", defaultColor);
        // Apart from case the match is literal, so the title line in the resource must read
        // exactly this, spaces around the dash included.
        Pattern pattern = Pattern.compile("858 - On The Shore Beyond The Sea", Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh copy of the text but the spans go on hymnText, so hymnText
        // must hold the same characters at the same positions.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check if a match is found
        while (matcher.find())
        { // Define the colors for the span
            // The theme colour is applied first: darkmodetitlecolor in dark mode, texttitlecolor
            // otherwise.
            if (themeHelper.isDarkMode()) {
                Hymn858.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Hymn858.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the match take on the
            // span as well.
            Hymn858.super.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is set last over the same range; if it throws, the error is
                // only logged and the bold and theme spans remain.
                Hymn858.super.hymnText.setSpan(new ForegroundColorSpan(colorDt), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // Setting the text after the loop lets the view show the spans added above.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        // Implement left-to-right swipe logic for Hymn858
        // Call the public method in the superclass
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn857.class);
        startActivity(intent);
        // finish() removes this screen, so it is not left behind Hymn857.
        finish();
        Log.i("TAG", "Left to Right");
        // overridePendingTransition has to follow startActivity or finish to apply to this change
        // of screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // Implement right-to-left swipe logic for Hymn858
        // Call the public method in the superclass
        super.onRightToLeft(v);
        Intent nextIntent = new Intent(Hymn858.this, Hymn859.class);
        // Unlike the left swipe this screen is not finished, so it stays on the back stack under
        // Hymn859.
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
