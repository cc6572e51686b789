/*
 * Displays hymn 263 and plays its audio on a HymnsSuperClass screen. onCreate reads the hymn text
 * through readHymnText, styles each case-insensitive match of the title line in the inherited
 * hymnText buffer, and shows the result in hymnTextView. Play builds a MediaPlayer on demand,
 * keeps it in the inherited mediaPlayer field, and repeats the track through the shared playCount
 * before releasing it. Swipes open Hymn262 or Hymn264 with slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn263 extends HymnsSuperClass {
    /**
     * The speed button shows on every tap, but audio starts only once userTouched is set. A null
     * mediaPlayer means nothing is loaded, either on the first tap or after the listener released
     * it, so a new player is built; otherwise the current one resumes.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song263l);

                // PlaybackParams exist only from API 23, so older devices play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Example: if playCount is 1 at the start, the completions at counts 1 to 4
                    // raise it to 5 and replay. The fifth completion resets it to 1 and releases
                    // the player, so the track plays five times.
                    int lastTrack = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Replay until the track has played lastTrack times, then release the player
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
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
     * Calls the superclass version and discards its result, then copies the raw resource into
     * memory byte by byte until read() returns -1.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn263);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset; after an IOException, the bytes copied so far
        // are still returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int colorcode = getResources().getColor(R.color.texttitlecolor);
        // A saved "last_titletextcolor" value takes precedence over the resource title colour.
        int storedcode = appPrefs.getInt("last_titletextcolor", colorcode);

        CharSequence bText = readHymnText();
        Pattern pt = Pattern.compile("263 - Fire of God, Thou Sacred Flame", Pattern.CASE_INSENSITIVE);
        // Offsets come from bText, but the spans go on hymnText, so both must hold the same text
        // at the same positions; setSpan throws for a range past the end.
        Matcher mt = pt.matcher(bText);
        while (mt.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mt.start(), mt.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mt.start(), mt.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), mt.start(), mt.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added last, after the theme colour span over the same range.
                hymnText.setSpan(new ForegroundColorSpan(storedcode), mt.start(), mt.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Returns to Hymn262 and calls finish(), so this screen leaves the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

            Intent i_onLeftToRight = new Intent(Hymn263.this, Hymn262.class);
            startActivity(i_onLeftToRight);
            finish();
            Log.i("TAG", "Left to Right");
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens Hymn264 without finish(), so Back returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
            Intent i_onRightToLeft = new Intent(Hymn263.this, Hymn264.class);
            startActivity(i_onRightToLeft);
            Log.i("TAG", "Right to Left");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
