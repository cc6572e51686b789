/*
 * Displays hymn 510 with a highlighted title, plays its recording four times per session and moves
 * to Hymn509 or Hymn511 on swipes. onCreate reads the text via readHymnText, locates the title
 * line case-insensitively, and places color and bold spans over those ranges in the inherited
 * hymnText before setting hymnTextView. Play builds the inherited mediaPlayer only when it is
 * null. Its completion listener advances the shared playCount to loop the track and releases the
 * player at the end. The swipe handlers start the adjacent hymn screens with slide transitions.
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

public class Hymn510 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button is revealed on each call, independent of the userTouched check.
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Creating only on null lets a second Play resume the current player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song510l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applied only on API 23 (M) and later, where setPlaybackParams exists.
                    mediaPlayer.setPlaybackParams(playbackParams); // API 23 onwards
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track plays before the session ends.
                    private int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Trace from playCount 1: completions take it to 2, 3, then 4, each
                        // followed by a seek to 0 and a restart, for four plays.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastVerse) {
                            // At the fourth completion playCount returns to 1, and the player is
                            // released and nulled, so the next Play builds a new one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the player just built, or resumes the existing one.
            mediaPlayer.start();
        }
    }

    /**
     * The superclass return value is unused. The result is the hymn510 raw resource decoded with
     * the platform default charset.
     */
    @Override
    public CharSequence readHymnText() {

        // read the text file.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn510);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Reads one byte per call until -1 indicates the end of the stream.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // When reading throws, the bytes already copied are returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used if no last_titletextcolor value has been saved.
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Style every occurrence of the hymn title
        Matcher matcher = Pattern.compile("510 - If You But Trust in God to Guide You", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Each match range found in the freshly read text is applied to hymnText, getting a theme
        // color, bold, and last the saved title color.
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

            // setSpan throws when the range exceeds hymnText. Here that is logged, and the
            // remaining matches still run.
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
        // Sets the final text. Without a match, no title spans are added.
        hymnTextView.setText(hymnText);

    }
    @Override
    public void onLeftToRight(View v) {
        // Left to Right Intent
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn510.this, Hymn509.class));
        // Finishing prevents this screen from piling up when navigating back to Hymn509.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        // Right to Left Intent
        super.onRightToLeft(v);
        // No finish here, so this screen stays on the back stack under Hymn511.
        startActivity(new Intent(Hymn510.this, Hymn511.class));
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
