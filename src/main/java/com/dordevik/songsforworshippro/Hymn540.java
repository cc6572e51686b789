/*
 * Presents a hymn's lyrics with its title styled, replays its tune until a shared count reaches
 * four, and opens the adjacent hymn screens. readHymnText reads the lyrics resource into a string,
 * and onCreate scans it for the title. The matching range of the inherited hymnText then gets a
 * base color, bold and the saved title color. Player state lives in the superclass fields
 * mediaPlayer and playCount, which Play and its completion listener update together.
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

public class Hymn540 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {


                // Created once per run; a second Play while playing or paused reuses this player.
                mediaPlayer = MediaPlayer.create(Hymn540.this, R.raw.song540l);

                //Checking if user is on API: level 23 or above and setting speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays for this hymn. Starting from playCount 1, completions go 1→2, 2→3
                    // and 3→4 with a replay each. At 4 the count returns to 1 and the player is
                    // released.
                    int totalPlays = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < totalPlays) {
                            playCount++;
                            // Rewinds so the same player plays the tune again from its start.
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
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn540);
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

        // Decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The theme's title color is the fallback when no color is saved under this key.
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern pattern = Pattern.compile("540 - Gentle Jesus, Meek and Mild", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Dark mode picks a different base color; the saved color span below covers the
                // same range too.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // SPAN_INCLUSIVE_INCLUSIVE makes each span grow over text inserted at either edge of
            // the title.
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
        Intent intent = new Intent(this, Hymn539.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");
        // Must come right after startActivity and finish; the previous hymn slides in from the
        // left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //Right to Left
        Intent intent = new Intent(this, Hymn541.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
