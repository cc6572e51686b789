/*
 * Shows hymn 425 on top of HymnsSuperClass. onCreate loads the lyrics through readHymnText, finds
 * the title in them, and puts color and bold spans over that range of hymnText before handing it
 * to hymnTextView. Play builds a MediaPlayer for the song file on first use. Its completion
 * listener replays the file until playCount reaches partCount, then releases the player. The swipe
 * handlers open hymns 424 and 426.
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

public class Hymn425 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {//only if the current toggle state is true-"ON" then play the song file
            if (mediaPlayer == null) {
                // The player is built only when none exists, so pressing Play again during
                // playback reuses the current one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song425l);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Passes per run: starting from playCount 1, the completions at 1, 2 and 3
                    // each add one and restart the file. The completion at 4 releases the player,
                    // so the file plays four times.
                    int partCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < partCount){
                            playCount++;
                            Hymn425.this.mediaPlayer.seekTo(0);
                            Hymn425.this.mediaPlayer.start();
                        }
                        else if (playCount == partCount){
                            // The count goes back to 1 so the next run again gives partCount
                            // passes; nulling the field below makes the next Play create a new
                            // player.
                            playCount = 1;
                            Hymn425.this.mediaPlayer.release();
                            Hymn425.this.mediaPlayer = null;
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

        //Read hymn text from the text file using a byte array output stream
        InputStream lyricsStream = getResources().openRawResource(R.raw.hymn425);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int j;
        try {
            // Copies one byte at a time until read returns -1. An empty file gives an empty
            // string, and on an IOException the bytes read so far are returned.
            j = lyricsStream.read();
            while (j != -1) {
                byteArrayOutputStream.write(j);
                j = lyricsStream.read();
            }
            lyricsStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int finalColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        //Set the Hymn Title's font text color according to the option selected by user
        Pattern theTitlePattern = Pattern.compile("425 - Holy, Holy, Is What the Angels Sing", Pattern.CASE_INSENSITIVE);
        // The offsets come from a fresh copy of the lyrics but are applied to hymnText, so both
        // must hold the same characters.
        Matcher titleMatcher = theTitlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(finalColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text",""+e);
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Going back starts hymn 424 and finishes this activity, while going forward below leaves
        // it on the back stack.
        Intent intent = new Intent(this, Hymn424.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn426.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
