/*
 * Shows hymn 14: onCreate rereads the hymn's raw text, finds the title in it and styles that range
 * of the inherited hymnText before setting it on hymnTextView. The left-to-right and right-to-left
 * callbacks open Hymn13 or Hymn15 with slide animations. Play builds a MediaPlayer for the song
 * resource and replays it until the inherited playCount reaches this file's repeat count, then
 * frees it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn14 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; the returned text comes only from the raw resource
        // read below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn14);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int ct = 0;
            // Copies one byte per read() until -1 ends the stream. On IOException the bytes copied
            // so far are still returned, decoded by toString() with the platform default charset.
            while ((ct = inputStream.read()) != -1)
                byteArrayOutputStream.write(ct);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
        final int lastPicked_title_text = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

        //making the hymn`s Title bold
        Pattern titlePattern = Pattern.compile("014 - Let Us Praise the Name of the Lord", Pattern.CASE_INSENSITIVE);
        // Match offsets come from a fresh read of the resource but are applied to hymnText, so
        // both must hold the same characters at those positions.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The user's picked title colour is stacked on the same range after the theme
                // colour span.
                hymnText.setSpan(new ForegroundColorSpan(lastPicked_title_text), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);


        Intent intent = new Intent(this,Hymn13.class);
        startActivity(intent);
        // finish() drops this screen when moving back; the forward callback below keeps it on the
        // back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent intent = new Intent(this, Hymn15.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song14l);

                // setPlaybackParams exists only from API 23, so older devices skip the speed
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1 and repeatCount 2, the first completion sets
                        // playCount to 2 and replays from 0. The second resets it to 1 and
                        // releases the player, so the song plays twice.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play create a new player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }

    }

}
