/*
 * Displays hymn 388 in an activity. onCreate reads the lyrics from a raw text resource, makes
 * every case-insensitive match of the title line bold and coloured, and shows the styled text.
 * Play builds a MediaPlayer on first use, and its completion listener replays the song through the
 * inherited mediaPlayer and playCount fields until a repeat limit is reached. The swipe handlers
 * open hymns 387 and 389 with a slide animation.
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

public class Hymn388 extends HymnsSuperClass {

    /**
     * Unless userTouched is set, this only reveals the speed button. A later call while a player
     * exists resumes that player instead of building a new one.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song388l);
                // setPlaybackParams exists only from API 23, so older devices skip it and play
                // with the player's default parameters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, completions one and two raise it to 2 and 3 and restart
                    // from the beginning. Completion three meets the limit, so the song sounds
                    // three times in all.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayerr) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Resetting playCount and nulling the released player lets the next
                            // Play call build a fresh player rather than start a released one.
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
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn388);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies the resource one byte at a time until read returns -1. On an IOException, the
            // bytes copied so far are still returned.
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes the collected bytes with the platform default charset.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the resource title colour when no colour has been saved under this key.
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        CharSequence originalText = readHymnText();

        Pattern pattern_a = Pattern.compile("388 - Don't Forget the Sabbath",Pattern.CASE_INSENSITIVE);
        // Match offsets come from originalText but the spans go onto hymnText, so both must hold
        // the same characters at those positions.
        Matcher matcher_a = pattern_a.matcher(originalText);
        while (matcher_a.find()) {

            //general change
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //user selected change
            try {
                // Added after the theme colour over the same range, so the saved colour is the one
                // drawn. Only this setSpan is guarded; a failure is logged and the loop continues.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn387.class));
        // This handler calls finish itself, while onRightToLeft does not.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn389.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
