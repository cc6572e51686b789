/*
 * Shows hymn 549: onCreate loads the raw lyric text, bolds and colours each case-insensitive match
 * of its title, and puts the result in hymnTextView. Play builds a MediaPlayer only when needed
 * and replays it through a completion listener that shares the inherited playCount. Swipes open
 * Hymn548 or Hymn550 with slide animations.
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

public class Hymn549 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        //Play the audio
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless the inherited userTouched flag is set, though the speed button is
        // still shown.
        if (userTouched) {
            if (mediaPlayer == null) {
                // A player is built only when none exists; otherwise the final start call resumes
                // the existing one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song549lk);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3; // number of times the song is played

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With playCount at 1 and repeatCount 3, completions raise it to 2 and
                        // then 3, restarting from 0 each time, so the song plays three times
                        // before the next branch runs.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Nulling the field lets the next Play call pass the null check and
                            // build a fresh player.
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
        InputStream is = this.getResources().openRawResource(R.raw.hymn549);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;

        // On IOException the stack trace is printed and the bytes read so far are returned.
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int dt = getResources().getColor(R.color.texttitlecolor);
        int last = appPrefs.getInt("last_titletextcolor", dt);

        Pattern pattern = Pattern.compile("549 - Loving Shepherd of Thy Sheep", Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the raw text yet are applied to hymnText, so both must
        // hold the same characters.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            try {
                // Set after the theme colour on the same range, so the saved colour is the one
                // drawn.
                hymnText.setSpan(new ForegroundColorSpan(last), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", e + "");
            }

        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent leftToRightIntent = new Intent(this, Hymn548.class);
        startActivity(leftToRightIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v1) {
        super.onRightToLeft(v1);

        // Unlike the left swipe, this activity is not finished and stays on the back stack under
        // Hymn550.
        Intent rightToLeftIntent = new Intent(this, Hymn550.class);
        startActivity(rightToLeftIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
