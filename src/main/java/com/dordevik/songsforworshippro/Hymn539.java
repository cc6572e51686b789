/*
 * Shows one hymn's lyrics with its numbered title styled, replays its tune until a shared count
 * reaches three, and opens the neighbouring hymn screens. onCreate reads the raw lyrics through
 * readHymnText and finds the title in them. It then sets color and bold spans on the inherited
 * hymnText and puts the result in hymnTextView. Play builds the player lazily and shares
 * mediaPlayer and playCount with the superclass. After the last repeat, the completion listener
 * releases and nulls the player, so the next Play builds a fresh one.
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

public class Hymn539 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // While a player exists, Play only calls start again, which resumes a paused track
            // instead of building a second player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(Hymn539.this, R.raw.song539l);

                //Checking if user is on API: level 23 or above and setting speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams arrive with API 23, so older devices play at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Repeat limit for this hymn. If playCount is 1 when playback begins,
                    // completions move it to 2 and then 3, replaying from the start each time. At
                    // 3 the player is released, giving three plays in all.
                    int totalPlays = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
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
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; the returned text comes only from this hymn's raw
        // resource.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn539);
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

        // Bytes are decoded with the platform default charset; an empty resource gives an empty
        // string.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern pattern = Pattern.compile("539 - I Will Early Seek the Savior", Pattern.CASE_INSENSITIVE);
        // Match offsets from this freshly read text are applied to hymnText, so both must hold
        // identical characters.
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
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        //Left to Right
        Intent intent = new Intent(this, Hymn538.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //Right to Left
        Intent intent = new Intent(this, Hymn540.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
