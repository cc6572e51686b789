/*
 * Displays hymn 86, loading its lyrics from a raw text resource and its audio from a raw sound
 * resource. After the superclass onCreate, the zero-padded title line is found by a
 * case-insensitive search and given colour and bold spans in the shared hymnText, which is then
 * shown in hymnTextView. Play creates the MediaPlayer once, applies playbackParams where supported
 * and relies on a completion listener to replay it up to four times before freeing it. Swipes lead
 * back to Hymn85 and on to Hymn87.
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

public class Hymn86 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        // Shown on each call to Play, before the userTouched check.
        Hymn86.super.speedFab.setVisibility(View.VISIBLE);

        // Audio only starts after userTouched has been set.
        if (Hymn86.super.userTouched) {
            // A null player means either the first call or a finished round that the listener
            // released.
            if (Hymn86.super.mediaPlayer == null) {
                Hymn86.super.mediaPlayer = MediaPlayer.create(this, R.raw.song86l);

                // Skipped below API 23, since setPlaybackParams only exists from that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Hymn86.super.mediaPlayer.setPlaybackParams(Hymn86.super.playbackParams);
                }

                // Registered once, when the player is built, so every completion of this player
                // goes through the same counting.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 the track plays four times: completions one to three
                    // replay and raise it to 4, and the fourth completion releases.
                    int loopCount = 4; // Set the number of loops here

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Replays reuse the same player: seekTo(0) rewinds and start plays again
                        // without reloading the resource.
                        if (Hymn86.super.playCount < loopCount) {
                            Hymn86.super.playCount++;
                            Hymn86.super.mediaPlayer.seekTo(0);
                            Hymn86.super.mediaPlayer.start();
                        } else if (Hymn86.super.playCount == loopCount) {
                            // After the last repeat the counter returns to 1 and the player is
                            // freed and cleared, so a later Play starts over.
                            Hymn86.super.playCount = 1;
                            Hymn86.super.mediaPlayer.release();
                            Hymn86.super.mediaPlayer = null;
                        }

                    }
                });
            }

            // Starts a fresh player or resumes the one still held.
            Hymn86.super.mediaPlayer.start();
        }


    }

    @Override
    public CharSequence readHymnText() {
        // Call the public method in the superclass
        super.readHymnText();

        // Read text from the file "hymn86" and return it
        InputStream inputStream;
        // Text is read from the hymn86 raw resource, and the superclass result above goes unused.
        inputStream = getResources().openRawResource(R.raw.hymn86);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Each read returns one byte or -1 at the end, and every byte is kept.
            while ( ( i = inputStream.read() ) != -1  )
            {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // Only printed; the method still returns what was read before the failure.
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset, UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
/////////////////////For titles///////////////////////////////////////
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // Saved title colour from appPrefs, with texttitlecolor as the fallback.
        int colorDt = appPrefs.getInt ("last_titletextcolor", defaultColor);
        // The number is zero-padded to three digits, so the resource line must start with "086",
        // not "86".
        Pattern pattern = Pattern.compile("086 - How Great Thou Art", Pattern.CASE_INSENSITIVE);
        // Positions found in this fresh copy are applied to hymnText, so the two must match
        // character for character.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check if a match is found
        while (matcher.find()) {
            // Define the colors for the span
            if (themeHelper.isDarkMode())
            {
                // Dark mode picks darkmodetitlecolor; the else branch uses texttitlecolor.
                Hymn86.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Hymn86.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Inclusive on both ends, so characters typed right before or after the title would
            // also be bold.
            Hymn86.super.hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour goes on last over the same range; an exception is logged and
                // the loop continues.
                Hymn86.super.hymnText.setSpan(new ForegroundColorSpan(colorDt),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // The spans are in place before the text reaches the view.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        // Implement left-to-right swipe logic for Hymn86
        // Call the public method in the superclass
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn85.class);
        startActivity(intent);
        // Closing this screen keeps the back stack from growing when moving backwards.
        finish();
        Log.i("TAG", "Left to Right");
        // Called after startActivity and finish so the slide applies to this change of screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // Implement right-to-left swipe logic for Hymn86
        // Call the public method in the superclass
        super.onRightToLeft(v);
        // Hymn86 is not finished, so Back from Hymn87 returns to it.
        Intent nextIntent = new Intent(Hymn86.this, Hymn87.class);
        // Logs the swipe under the tag "TAG".
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
