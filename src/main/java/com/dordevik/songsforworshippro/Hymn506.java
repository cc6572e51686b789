/*
 * Shows hymn 506, plays its recording a fixed number of times and links to the hymns on either
 * side. onCreate reads the raw lyric text through readHymnText, finds each case-insensitive
 * occurrence of the title line, and bolds and colors those ranges in the inherited hymnText before
 * handing it to hymnTextView. Play builds the inherited mediaPlayer on first use. Its completion
 * listener restarts the track, counting plays in the shared playCount, and releases the player
 * after the last verse. The swipe handlers open Hymn505 or Hymn507 with a slide animation.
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

public class Hymn506 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // The speed button above is shown on every call, but playback happens only when the
        // inherited userTouched flag is set.
        if(userTouched) {

            // A player is built only when none exists, so calling Play on a live player resumes it
            // instead of creating a second one.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song506l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23 (M), so older devices play at the
                    // default speed and ignore the inherited playbackParams.
                    mediaPlayer.setPlaybackParams(playbackParams); // API 23 onwards
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of plays per session, compared against the shared playCount.
                    private int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With playCount starting at 1, completions raise it to 2, 3 and 4, each
                        // time seeking to 0 and restarting, so the track is heard four times.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastVerse) {
                            // On the fourth completion playCount is reset to 1 for the next
                            // session, and the player is released and nulled so the next Play
                            // builds a fresh one. A playCount above lastVerse matches neither
                            // branch and leaves the player untouched.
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

    /**
     * The result of super.readHymnText() is discarded. This override returns the bytes of the
     * hymn506 raw resource, decoded by toString with the platform default charset.
     */
    @Override
    public CharSequence readHymnText() {
        // read the text file.
        super.readHymnText();
        // Read one byte at a time until read returns -1 at the end of the stream.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn506);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On an IOException the bytes gathered so far are returned, which can be an empty
            // string.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fallback used when no title color was saved under last_titletextcolor.
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Style every occurrence of the hymn title
        Matcher matcher = Pattern.compile("506 - A Mighty Fortress", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Offsets come from the text just read and are applied to hymnText. Each match gets three
        // spans over the same range: a theme color, bold, and then the saved preference color.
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

            // setSpan throws when the range lies outside hymnText. Here that is only logged and
            // the loop moves on to the next match.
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
        // Runs after all matches are styled. With no match, the text is shown without these spans.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        // Left to Right Intent
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn506.this, Hymn505.class));
        // Closing this screen keeps it off the back stack when moving to the previous hymn.
        finish();
        Log.i("TAG", "Left to Right");
        // Called after startActivity and finish so the left-to-right slide applies to this switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        // Right to Left Intent
        super.onRightToLeft(v);
        // This screen is not finished, so it stays on the back stack beneath Hymn507.
        startActivity(new Intent(Hymn506.this, Hymn507.class));
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
