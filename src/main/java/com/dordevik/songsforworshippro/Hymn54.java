/*
 * Displays a hymn's lyrics with the title line highlighted, replays its recording until a shared
 * count reaches three, and links to the previous and next hymn screens. readHymnText loads the
 * lyrics resource as a string. onCreate searches that string for the title, then colors and bolds
 * each hit in the inherited hymnText before showing it. Play relies on the superclass fields
 * userTouched, mediaPlayer, playCount and playbackParams, and it starts audio only when
 * userTouched is true.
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

public class Hymn54 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // The speed button appears on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(Hymn54.this, R.raw.song54l);

                //Checking if user is on API: level 23 or above and setting speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Three plays per run. Completion replays while playCount is below 3 and
                    // releases at exactly 3, e.g. 1→2 replay, 2→3 replay, then at 3 a reset and
                    // release.
                    int totalPlays = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < totalPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == totalPlays) {
                            // Resetting to 1 and nulling mediaPlayer let the next Play call build
                            // a new player rather than start the released one.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn54);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // read returns one byte per call and -1 at end of stream, which ends the copy.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the trace is printed and the bytes gathered so far are still
            // returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // The title is compiled as a regex and must match the resource's zero-padded form; case is
        // ignored.
        Pattern pattern = Pattern.compile("054 - O Gladsome Light", Pattern.CASE_INSENSITIVE);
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
        Intent intent = new Intent(this, Hymn53.class);
        startActivity(intent);
        // Finishing removes this screen, so Back will not return to it.
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //Right to Left
        Intent intent = new Intent(this, Hymn55.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
