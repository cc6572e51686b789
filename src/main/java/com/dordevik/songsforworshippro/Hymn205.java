/*
 * Presents hymn 205 with a highlighted title, plays its tune once per cycle, and links to Hymn204
 * and Hymn206 by swipe. onCreate relies on the superclass having run first. It then matches the
 * title against text from readHymnText and styles hymnText in place. Play creates the MediaPlayer
 * only when the inherited field is null, and the completion listener is the one place here that
 * releases it.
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

public class Hymn205 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            //play
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song205);
                // check for API level so that the app does not crash
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastTrack 1 and playCount 1, the first completion goes straight to the
                    // else branch: playCount stays 1 and the player is released, so the tune plays
                    // once. A playCount of 0 would first replay once.
                    int lastTrack = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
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
            // Starts a newly created player, or starts the kept one again, on each touched tap.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn205);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Copies byte by byte until read returns -1, so the whole resource is held in memory
            // before decoding.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // An IOException is only printed; the method still returns whatever was read.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title text color.
        String hymnTitle = "205 - Gleams of the Golden Morning";
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        int lasttitextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);
        Pattern titlePattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        Matcher matcher = titlePattern.matcher(readHymnText());
        // find continues after each match, so every occurrence of the title gets the spans.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Theme color comes first: darkmodetitlecolor in dark mode, texttitlecolor
                // otherwise. The saved color below is attached over it.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the title take the
            // same style.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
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
        startActivity(new Intent(Hymn205.this, Hymn204.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens Hymn206 but keeps this screen on the back stack, unlike the backward swipe, which
        // finishes it.
        startActivity(new Intent(Hymn205.this, Hymn206.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
