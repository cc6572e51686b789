/*
 * Shows hymn 860, with the text and title styling built from a raw resource and a looping audio
 * track started on demand. onCreate lets the superclass set up hymnText, hymnTextView, appPrefs
 * and themeHelper, then searches a reread copy of the text for the title and adds theme and user
 * colour spans plus bold. Play keeps one MediaPlayer in the inherited mediaPlayer field; its
 * completion listener counts plays in playCount, replaying until three, then resetting and
 * releasing. Swipes move to Hymn859 or Hymn861.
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

public class Hymn860 extends HymnsSuperClass {
    @Override
    public void Play(View r) {
        // speedFab becomes visible even if userTouched is false and nothing plays.
        Hymn860.super.speedFab.setVisibility(View.VISIBLE);

        // The whole playback path is skipped until userTouched is true.
        if (Hymn860.super.userTouched) {
            // Only a missing or released player is rebuilt; an existing one just gets start()
            // again.
            if (Hymn860.super.mediaPlayer == null) {
                Hymn860.super.mediaPlayer = MediaPlayer.create(this, R.raw.song860l);
                // playbackParams is applied only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Hymn860.super.mediaPlayer.setPlaybackParams(Hymn860.super.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Example from playCount 1: the first two completions replay, moving it to 2
                    // and 3, and the third releases, so the track is heard three times.
                    int loopCount = 3; // Set the number of loops here

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The field, not the listener's mp, is used to replay, so a replaced
                        // player would be the one restarted.
                        if (Hymn860.super.playCount < loopCount) {
                            Hymn860.super.playCount++;
                            Hymn860.super.mediaPlayer.seekTo(0);
                            Hymn860.super.mediaPlayer.start();
                        } else if (Hymn860.super.playCount == loopCount) {
                            // Resetting to 1 and clearing the field lets the next Play build a new
                            // player and play three times again.
                            Hymn860.super.playCount = 1;
                            Hymn860.super.mediaPlayer.release();
                            Hymn860.super.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts playback for both a new and a reused player.
            Hymn860.super.mediaPlayer.start();
        }
    }
    @Override
    public CharSequence readHymnText() {
        // Call the public method in the superclass
        super.readHymnText();

        // Read text from the file "hymn860" and return it
        InputStream inputStream;
        // Reads the hymn860 raw resource; the superclass result is not used.
        inputStream = getResources().openRawResource(R.raw.hymn860);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Loops one byte at a time until -1, storing all bytes in the buffer.
            while ( ( i = inputStream.read() ) != -1  )
            {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // Failure is printed and the partial text is returned.
            e.printStackTrace();
        }
        // Decoded with the default charset, UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
/////////////////////For titles///////////////////////////////////////
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // User-chosen colour, or texttitlecolor if none is saved.
        int colorDt = appPrefs.getInt ("last_titletextcolor", defaultColor);
        // The apostrophe and dash have no special meaning in a regex, so the title is matched as
        // written, ignoring case.
        Pattern pattern = Pattern.compile("860 - Let's Talk About Jesus", Pattern.CASE_INSENSITIVE);
        // The spans below use offsets from this copy, so hymnText must contain identical text.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check if a match is found
        while (matcher.find())
        {
            // Define the colors for the span
            if (themeHelper.isDarkMode())
            {
                // darkmodetitlecolor is used in dark mode and texttitlecolor in light mode.
                Hymn860.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Hymn860.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold covers the same range as the colour span.
            Hymn860.super.hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is added after the theme colour; errors are only logged.
                Hymn860.super.hymnText.setSpan(new ForegroundColorSpan(colorDt),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Shows the styled hymnText once all matches are processed.
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        // Implement left-to-right swipe logic for Hymn860
        // Call the public method in the superclass
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn859.class);
        startActivity(intent);
        // This screen is closed so only Hymn859 remains.
        finish();
        Log.i("TAG", "Left to Right");
        // Must follow startActivity and finish for the slide to apply.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // Implement right-to-left swipe logic for Hymn860
        // Call the public method in the superclass
        super.onRightToLeft(v);
        // Hymn860 is left open beneath Hymn861.
        Intent nextIntent = new Intent(Hymn860.this, Hymn861.class);
        // Logged under "TAG" with the swipe direction.
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
