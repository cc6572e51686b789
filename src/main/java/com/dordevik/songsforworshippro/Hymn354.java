/*
 * Presents hymn 354 with a styled title and a tune that replays a fixed number of times, driving
 * fields of HymnsSuperClass such as mediaPlayer, playCount, playbackParams, hymnText and appPrefs.
 * onCreate reads the hymn resource, finds the title and applies colour and bold spans before
 * display. The player is created on the first Play and released after the last completion. Swipes
 * go to hymns 353 and 355.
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

public class Hymn354 extends HymnsSuperClass {


    // Play the hymn tune
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);   // Show FAB

        // Without userTouched, only the speed button appears.
        if (userTouched) {
            if (mediaPlayer == null) {
                // A held player is reused; a new one is made only when the field is null.
                mediaPlayer = MediaPlayer.create(this, R.raw.song354l);

                // Set MediaPlayer playback params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams requires API 23 or later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Loop verse 4 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playTotal = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1, three replays raise it to 4, and the fourth completion
                        // releases, giving four plays in all.
                        if (playCount < playTotal) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playTotal) {
                            // Clearing the field after release lets the next Play rebuild the
                            // player with the count at 1.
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

    // Hymn Text
    @Override
    public CharSequence readHymnText() {
        // The base method runs, but its return value is ignored.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn354);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i = inputStream.read();
            // Each read returns one byte until -1 marks the end.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // Bytes read before an IOException are still returned.
            e.printStackTrace();
        }

        // Decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    // Title Colour
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleTextColour = this.getResources().getColor(R.color.texttitlecolor);
        // Uses the saved title colour, falling back to the default title colour.
        final int lastTitleColour = appPrefs.getInt("last_titletextcolor", titleTextColour);

        // A case-insensitive regex of the title; without a match nothing is styled.
        Pattern titlePattern = Pattern.compile("354 - Thy Love, O God", Pattern.CASE_INSENSITIVE);
        // Spans land on hymnText at these offsets, so it must hold this same text.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());


        while (titleMatcher.find()) {

            // The theme colour goes on first.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour span follows on the same range; any exception is logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColour),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // Shown after all spans are applied.
        hymnTextView.setText(hymnText);

    }


    // Left to Right Animation
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Moving back finishes this screen.
        startActivity(new Intent(this, Hymn353.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    // Right to Left Animation
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Moving forward keeps this screen on the back stack.
        startActivity(new Intent(this, Hymn355.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
