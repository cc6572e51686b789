/*
 * Displays one hymn's words with its title highlighted, replays its recording until a shared count
 * reaches two, and opens the neighbouring hymn screens. readHymnText turns the lyrics resource
 * into a string, and onCreate finds the title there to style the same range of the inherited
 * hymnText. Play creates the player on first use, and its completion listener counts plays in the
 * shared playCount. After the last play it releases and clears mediaPlayer, so later calls start
 * over.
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

public class Hymn542 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // Shown on every call, whether or not playback starts.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // Building only when null keeps one player at a time; repeated Play calls reuse it.
            if (mediaPlayer == null) {


                mediaPlayer = MediaPlayer.create(Hymn542.this, R.raw.song542l);

                //Checking if user is on API: level 23 or above and setting speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Two plays here. From playCount 1 the first completion bumps it to 2 and
                    // replays, and the second completion, at 2, resets it to 1 and releases the
                    // player.
                    int totalPlays = 2;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < totalPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == totalPlays) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Cleared so the next Play builds a new player rather than using a
                            // released one.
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
        // Its result is not used; the returned text comes from this hymn's raw resource.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn542);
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
            // A read error is printed and whatever bytes were read are returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern pattern = Pattern.compile("542 - Jesus, Friend So Kind", Pattern.CASE_INSENSITIVE);
        // Offsets found here index into hymnText, so the two texts must line up character for
        // character.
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
        Intent intent = new Intent(this, Hymn541.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");
        // Called right after startActivity and finish so the switch animates, with the previous
        // hymn coming in from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //Right to Left
        Intent intent = new Intent(this, Hymn543.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
