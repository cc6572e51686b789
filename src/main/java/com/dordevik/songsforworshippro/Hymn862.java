/*
 * Displays hymn 862 with a highlighted title and an audio track that plays once per request. The
 * superclass onCreate prepares shared state; this class then reads the raw text again, finds the
 * title case-insensitively, colours and bolds it in hymnText and shows the result. Play keeps a
 * single MediaPlayer in the inherited field, and with loopCount set to 1 the completion listener
 * releases it after one play instead of repeating. Swipes move to Hymn861 or Hymn863.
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

public class Hymn862 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        // speedFab is shown whenever Play runs, before the userTouched check.
        Hymn862.super.speedFab.setVisibility(View.VISIBLE);

        // Guards all playback behind userTouched.
        if (Hymn862.super.userTouched) {
            // A new player is made only when the field is null.
            if (Hymn862.super.mediaPlayer == null) {
                Hymn862.super.mediaPlayer = MediaPlayer.create(this, R.raw.song862);
                // Applies playbackParams only where setPlaybackParams exists, API 23 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Hymn862.super.mediaPlayer.setPlaybackParams(Hymn862.super.playbackParams);
                }
                // Attached once, right after the player is created.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 the first check 1 < 1 fails and 1 == 1 releases at once,
                    // so the track plays a single time.
                    int loopCount = 1; // Set the number of loops here

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // This repeat branch runs only when playCount is still below 1.
                        if (Hymn862.super.playCount < loopCount) {
                            Hymn862.super.playCount++;
                            Hymn862.super.mediaPlayer.seekTo(0);
                            Hymn862.super.mediaPlayer.start();
                        } else if (Hymn862.super.playCount == loopCount) {
                            // Keeps playCount at 1, frees the player and clears the field so the
                            // next Play loads it again.
                            Hymn862.super.playCount = 1;
                            Hymn862.super.mediaPlayer.release();
                            Hymn862.super.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the player, whether it was just made or kept from before.
            Hymn862.super.mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // Call the public method in the superclass
        super.readHymnText();

        // Read text from the file "hymn862" and return it
        InputStream inputStream;
        // Loads the hymn862 raw resource; the superclass result is discarded.
        inputStream = getResources().openRawResource(R.raw.hymn862);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads until -1, one byte at a time, buffering everything.
            while ( ( i = inputStream.read() ) != -1  )
            {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // The error is printed and the partial buffer is still returned.
            e.printStackTrace();
        }
        // Uses the default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
/////////////////////For titles///////////////////////////////////////
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when no title colour has been saved.
        int colorDt = appPrefs.getInt ("last_titletextcolor", defaultColor);
        // The lowercase "stand" still matches because the search ignores case.
        Pattern pattern = Pattern.compile("862 - Behold I stand At The Door", Pattern.CASE_INSENSITIVE);
        // Offsets from this fresh copy are reused on hymnText, so both must have the same text.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check if a match is found
        while (matcher.find())
        {
            // Define the colors for the span
            if (themeHelper.isDarkMode())
            {
                // darkmodetitlecolor in dark mode; texttitlecolor in the else branch.
                Hymn862.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Hymn862.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is set on exactly the matched range.
            Hymn862.super.hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is added after the theme one; exceptions are logged only.
                Hymn862.super.hymnText.setSpan(new ForegroundColorSpan(colorDt),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Shows the text with the spans now attached.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        // Implement left-to-right swipe logic for Hymn862
        // Call the public method in the superclass
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn861.class);
        startActivity(intent);
        // This screen is closed so Hymn861 takes its place.
        finish();
        Log.i("TAG", "Left to Right");
        // Has to come right after startActivity and finish to animate this change.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // Implement right-to-left swipe logic for Hymn862
        // Call the public method in the superclass
        super.onRightToLeft(v);
        // Hymn862 stays underneath Hymn863 on the back stack.
        Intent nextIntent = new Intent(Hymn862.this, Hymn863.class);
        // Logs the swipe direction under "TAG".
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
