/*
 * Shows a hymn's lyrics with its title emphasised, replays its tune until a shared count reaches
 * three, and moves to the hymns before and after it. onCreate depends on readHymnText for the
 * plain lyrics and on the superclass for hymnText, hymnTextView, appPrefs and themeHelper. Play
 * starts audio only when userTouched is set. It shares mediaPlayer and playCount with its
 * completion listener, which ends a run by releasing and clearing the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn541 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(Hymn541.this, R.raw.song541l);

                //Checking if user is on API: level 23 or above and setting speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applies the inherited speed setting, which needs API 23 or later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalPlays = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With playCount starting at 1, completions at 1 and 2 replay the tune and
                        // the one at 3 releases the player, so it plays three times.
                        if (playCount < totalPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == totalPlays) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Runs for both a new player and an existing one; on an existing paused player this
            // resumes playback.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn541);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Copies byte by byte until read returns -1 at end of stream.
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

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // Used as a regex, so characters with regex meaning would need escaping; matching ignores
        // case.
        Pattern pattern = Pattern.compile("541 - Lord, Speak to Me", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                // If adding the saved color span fails, the error is logged and the title keeps
                // its bold and base color.
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        // Set after every span is added so the view shows the styled text.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        //Left to Right
        Intent intent = new Intent(this, Hymn540.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //Right to Left
        Intent intent = new Intent(this, Hymn542.class);
        // Unlike the previous-hymn path, this screen is not finished and stays under the next hymn
        // on the back stack.
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
