/*
 * Displays hymn 35 with its title styled and plays its tune, using fields kept by HymnsSuperClass
 * such as mediaPlayer, playCount, hymnText and appPrefs. onCreate reads the raw text, finds the
 * title in it and lays colour and bold spans on hymnText before showing it. Play creates one
 * MediaPlayer on demand and replays it until playCount reaches the limit, then releases it. Swipes
 * open hymns 34 and 36.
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

public class Hymn35 extends HymnsSuperClass {

    // Play the hymn tune
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);   // Show FAB

        // Nothing plays until userTouched is true, though the speed button above is shown either
        // way.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song35l);

                // Set MediaPlayer playback params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23, so older devices ignore playbackParams and
                    // play at the normal rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replay the tune until it has played playTotal times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playTotal = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // playCount is shared with the superclass; starting from 1, completions at
                        // counts 1 to 4 rewind and replay, so the tune sounds 5 times before the
                        // release branch runs.
                        if (playCount < playTotal) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playTotal) {
                            // Nulling the field after release lets the next Play build a fresh
                            // player, with the count back at 1.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // Starts the new player or resumes the one already held.
            mediaPlayer.start();

        }

    }

    // Hymn Text
    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; only the raw resource below supplies the text.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn35);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error, whatever bytes were copied before it are still returned.
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    // Title Colour
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleTextColour = this.getResources().getColor(R.color.texttitlecolor);
        // A saved title colour takes the place of the default title colour read above.
        final int lastTitleColour = appPrefs.getInt("last_titletextcolor", titleTextColour);

        Pattern titlePattern = Pattern.compile("035 - With Songs and Honors", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the freshly read text but are applied to hymnText, so both must
        // hold the same characters.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());


        while (titleMatcher.find()) {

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
                // Added after the theme colour on the same range; a failure here is only logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColour),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }


    // Left to Right Animation
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Going back finishes this screen, taking it off the back stack.
        startActivity(new Intent(this, Hymn34.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    // Right to Left Animation
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Going forward leaves this screen on the back stack.
        startActivity(new Intent(this, Hymn36.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }


}
