/*
 * Presents hymn 508 with a highlighted title and plays its recording once per session, moving to
 * Hymn507 or Hymn509 on swipes. onCreate obtains the lyrics from readHymnText, searches them
 * case-insensitively for the title line, and adds color and bold spans at the found offsets in the
 * inherited hymnText before setting it on hymnTextView. Play lazily builds the inherited
 * mediaPlayer. Its completion listener reads and resets the shared playCount to end the session.
 * The swipe handlers launch the adjacent hymn screens.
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

public class Hymn508 extends HymnsSuperClass {


    @Override
    public void Play(View view) {

        // Visible after any call, including ones that play nothing because userTouched is false.
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Only a null player is replaced, so tapping Play again on an existing player
            // continues it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song508k);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23 (M), so earlier versions skip the stored
                    // speed settings.
                    mediaPlayer.setPlaybackParams(playbackParams); // API 23 onwards
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // A single play per session: the restart branch below runs only while
                    // playCount is under 1.
                    private int lastVerse = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With playCount at 1 this test fails on the first completion, so the
                        // track is not repeated.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastVerse) {
                            // Reached on the first completion when playCount is 1. playCount stays
                            // at 1, and the player is released and nulled so the next Play builds
                            // another.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Covers both cases: a fresh player begins, and an existing one resumes.
            mediaPlayer.start();
        }
    }

    /**
     * super.readHymnText() is called but its value dropped. What is returned is the hymn508 raw
     * resource decoded with the platform default charset.
     */
    @Override
    public CharSequence readHymnText() {

        // read the text file.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn508);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Copies bytes one at a time until -1 signals the end of the resource.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // If reading fails partway, the bytes copied so far still form the returned string.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used when last_titletextcolor has never been stored.
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Style every occurrence of the hymn title
        Matcher matcher = Pattern.compile("508 - Anywhere With Jesus", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Match offsets from the freshly read text are reused on hymnText, where each range
        // receives a theme color, bold, and finally the preferred title color.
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

            // Out-of-bounds ranges make setSpan throw. The error is logged and looping continues.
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
        // Shows the styled hymnText, which is unchanged by this loop when the title was not found.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        // Left to Right Intent
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn508.this, Hymn507.class));
        // Finishing here means going back a hymn replaces this screen instead of stacking on it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        // Right to Left Intent
        super.onRightToLeft(v);
        // This activity is left running, so pressing back from Hymn509 returns here.
        startActivity(new Intent(Hymn508.this, Hymn509.class));
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
