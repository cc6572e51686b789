/*
 * Shows hymn 206, highlights its title, and repeats its tune four times per cycle; swipes lead to
 * Hymn205 and Hymn207. readHymnText supplies the text that onCreate searches, while the spans land
 * on the inherited hymnText that hymnTextView then shows. Play and its completion listener share
 * the inherited mediaPlayer and playCount fields, which the listener resets when the fourth play
 * ends.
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

public class Hymn206 extends HymnsSuperClass {

    /**
     * Each call shows speedFab. Without userTouched nothing else happens, and a player is built
     * only if none exists.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            //play
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song206l);
                // check for API level so that the app does not crash
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Trace from playCount 1: completions take it to 2, 3 and 4, each seeking to 0
                    // and restarting. The fourth completion finds 4, sets it back to 1 and
                    // releases, so four plays in all.
                    int lastTrack = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            // Resetting to 1 before release readies the count for the next cycle.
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

    @Override
    public CharSequence readHymnText() {
        // Only the raw resource below supplies the returned text; the superclass result is
        // dropped.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn206);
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
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title text color.
        String hymnTitle = "206 - Face to Face";
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Saved title color from preferences, defaulting to texttitlecolor when none is stored.
        int lasttitextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);
        Pattern titlePattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        // The matcher scans the resource text, yet spans are set on hymnText, so the two must hold
        // identical characters for the offsets to fit.
        Matcher matcher = titlePattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The try guards only this last setSpan. A failure is logged with the tag and the next
            // match is still processed.
            try {
                hymnText.setSpan(new ForegroundColorSpan(lasttitextcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn206.this, Hymn205.class));
        // finish removes this hymn from the back stack. overridePendingTransition must follow
        // startActivity or finish to take effect.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(Hymn206.this, Hymn207.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
