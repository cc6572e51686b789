/*
 * Shows hymn 599 as an activity built on HymnsSuperClass. onCreate reads the lyrics from a raw
 * text resource through readHymnText, finds the title in that text and styles the matching range
 * of the inherited hymnText before showing it in hymnTextView. Play drives the audio through the
 * inherited mediaPlayer and playCount, replaying the track once per verse and then releasing it.
 * The two swipe handlers open hymns 598 and 600.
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

public class Hymn599 extends HymnsSuperClass {

    /**
     * Does nothing beyond showing speedFab until userTouched is set. A null mediaPlayer means no
     * track is loaded, so a new one is built; an existing one is just started again, which resumes
     * a paused track where it stopped.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song599lk);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 when playback begins, lastVerse 4 gives four plays:
                    // completions at 1, 2 and 3 rewind and restart, and the one at 4 resets and
                    // releases.
                    int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastVerse) {
                            // Resetting to 1 and nulling mediaPlayer makes the next Play build a
                            // fresh player; if playCount were above lastVerse, neither branch
                            // would run and the player would stay loaded.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        } // end of userTouched
    } // end of Play

    @Override
    public CharSequence readHymnText() {
        // The superclass result is not used; the lyrics come only from the raw resource below.
        super.readHymnText();

        // Read the text file from raw folder

        InputStream inputStream = getResources().openRawResource(R.raw.hymn599);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Copies one byte per read until read returns -1 at end of stream.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On an IOException the bytes read so far are still returned, and the stream is closed
            // only on the normal path.
            e.printStackTrace();
        }
        // Decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, as Android requires super.onCreate before any other setup.
        super.onCreate(savedInstanceState);

        // Set color to the title/first line
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the light-theme title color when no color has been saved under
        // last_titletextcolor.
        int saved_titletextcolor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        String HYMN_TITLE = "599 - Rejoice, Rejoice, Believers";
        // The title is used as a case-insensitive regex; it holds no regex metacharacters, so it
        // matches as plain text.
        Pattern pattern = Pattern.compile(HYMN_TITLE, Pattern.CASE_INSENSITIVE);
        // Matches run on a fresh copy of the lyrics but the spans go on hymnText, so both must
        // hold the same text for the offsets to line up.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Get the previous selected text color
            try {
                // Added last over the same range, so the saved color is applied after the theme
                // color.
                hymnText.setSpan(new ForegroundColorSpan(saved_titletextcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Runs after all spans are set so the view shows the styled text.
        hymnTextView.setText(hymnText);
    } // End of onCreate

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Finishes this activity after opening hymn 598, so going back does not return here.
        startActivity(new Intent(this, Hymn598.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens hymn 600 without finishing this one, so this hymn stays on the back stack beneath
        // it.
        startActivity(new Intent(this, Hymn600.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
