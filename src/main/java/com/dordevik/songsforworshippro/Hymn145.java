/*
 * Displays hymn 145 in an activity. readHymnText reads the words from a raw resource, and onCreate
 * marks each occurrence of the title line in the shared hymnText as bold and coloured, then hands
 * the result to the view. Play builds or reuses the shared mediaPlayer for the tune. Its
 * completion listener uses playCount and totalParts to decide when to release the player.
 * onLeftToRight returns to hymn 144 and onRightToLeft moves on to hymn 146, each with a slide
 * animation.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn145 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Made visible before the userTouched check, so it appears even when playback is skipped.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is only created when none exists; otherwise the current one is started
            // again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song145);
                //sets the playback speed if the api is above 22
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With totalParts at 1 and playCount at 1, the first completion goes straight
                    // to release, so the tune plays once per run.
                    int totalParts = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Only taken while playCount is below 1; each pass rewinds and replays the
                        // tune.
                        if (playCount < totalParts) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == totalParts) {
                            // Resets the counter so the next run starts again at part 1.
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field after release() makes the next Play call create a
                            // new player rather than touch a released one.
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // On a paused player start() continues from the paused position.
            mediaPlayer.start(); // no need to call prepare(); create() does that for you

        }
    }

    @Override
    public CharSequence readHymnText() {
        // The value from the superclass is ignored; the text returned comes from the read below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn145);

        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Copies the resource one byte at a time until read() returns -1.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On IOException the stack trace is printed and the partial, possibly empty, buffer is
            // still returned.
            e.printStackTrace();
        }

        // Bytes are turned into text with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hymn titles should be colored differently
        int hymnTitleColor = appPrefs.getInt("last_titletextcolor",
                getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor));
        Pattern pattern = Pattern.compile("145 - Songs of Thankfulness and Praise", Pattern.CASE_INSENSITIVE);
        // Offsets found in this string are used on hymnText, which must hold the same characters
        // for the spans to land on the title.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            // Chooses the dark-mode or normal title colour resource.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }


            // Spans use INCLUSIVE_INCLUSIVE, so text inserted at either boundary of the title also
            // takes the style.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A third span over the same range uses the user's saved title colour, with
            // texttitlecolor as default. Any exception is logged and the loop continues.
            try {
                hymnText.setSpan(new ForegroundColorSpan(hymnTitleColor),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Called after the loop so every styled match is shown.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Opens hymn 144 and finishes this activity so it is not left on the back stack.
        Intent prevSong = new Intent(this, Hymn144.class);
        startActivity(prevSong);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // The activity is not finished here, so back navigation returns to it from hymn 146.
        Intent nextSong = new Intent(this, Hymn146.class);
        startActivity(nextSong);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
