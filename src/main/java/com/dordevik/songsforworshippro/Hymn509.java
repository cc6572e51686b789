/*
 * Renders hymn 509 with its title emphasised, repeats the recording five times per session and
 * navigates to Hymn508 or Hymn510. onCreate takes the text from readHymnText, finds the title line
 * case-insensitively, and applies color and bold spans at those positions in the inherited
 * hymnText before showing it in hymnTextView. Play creates the inherited mediaPlayer on demand.
 * Its completion listener tracks plays through the shared playCount and frees the player after the
 * fifth. The swipe handlers switch to the neighbouring hymns with slide animations.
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

public class Hymn509 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button appears even when the userTouched check below blocks playback.
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Creation happens only once per session, so later calls resume the same player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song509l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed settings are applied only from API 23 (M), the first level with
                    // setPlaybackParams.
                    mediaPlayer.setPlaybackParams(playbackParams); // API 23 onwards
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Five plays per session, the highest count among these hymns.
                    private int lastVerse = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // From playCount 1, completions step it through 2, 3, 4 and 5, seeking to
                        // 0 and restarting each time, so the track sounds five times.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastVerse) {
                            // At playCount 5 the count goes back to 1, and the player is released
                            // and nulled so the next Play makes a new one. Counts above 5 fall
                            // through both branches.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Either starts the new player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    /**
     * The superclass result is not used. This returns the hymn509 raw resource as a string decoded
     * with the default charset.
     */
    @Override
    public CharSequence readHymnText() {
        // read the text file.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn509);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Loops byte by byte, stopping when read gives -1.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // A failed read still returns the partial content collected before the exception.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies when the preferences have no saved last_titletextcolor.
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Style every occurrence of the hymn title
        Matcher matcher = Pattern.compile("509 - How Firm a Foundation", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Each match's range, taken from the newly read text, is used in hymnText for a theme
        // color span, a bold span and then the saved color span.
        while (matcher.find()) {
            // Search for the specified word in a specified color from colors.xml
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), // start and end point of the word
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), // start and end point of the word
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span
            }


            // Search for a specified word in a bold font 'STYLE_BOLD'
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give span

            // setSpan throws for positions outside hymnText. That case is logged and the loop
            // carries on.
            try {
                // Apply the title color saved in the preferences
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Displays the result. A missing title just leaves the text without these spans.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        // Left to Right Intent
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn509.this, Hymn508.class));
        // This screen is finished, so backward moves do not build up the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        // Right to Left Intent
        super.onRightToLeft(v);
        // Without finish, this screen remains beneath Hymn510 for the back button.
        startActivity(new Intent(Hymn509.this, Hymn510.class));
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
