/*
 * Displays hymn 330. onCreate reads the hymn text resource, marks every case-insensitive match of
 * the title in the inherited hymnText with bold and colour spans, and then shows it in
 * hymnTextView. Play builds a MediaPlayer for the song only when none exists and replays it
 * through a completion listener that shares playCount and mediaPlayer with the superclass. The
 * swipe handlers open Hymn329 and Hymn331.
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

public class Hymn330 extends HymnsSuperClass {

    /**
     * Copies the raw resource into memory one byte at a time and decodes it with the platform
     * default charset. On an IOException the stack trace is printed and whatever was read so far
     * is returned, which may be empty.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Reading the hymn text from the raw resources.
        InputStream in = getResources().openRawResource(R.raw.hymn330);
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        try{
            int i = in.read();
            while (i != -1){
                s.write(i);
                i = in.read();
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s.toString();
    }

    /*--------------------------------- Player button ----------------------------------------------*/
    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A press while a player exists only calls start on it again. The listener nulls the
            // field once the loops end, so the next press builds a new player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song330l); // raw/audio
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastPart = 5; //number of times you want the music to repeat - 1

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace with playCount at 1, as the reset leaves it, and lastPart 5: four
                        // completions raise it to 2, 3, 4 and then 5, restarting each time, and
                        // the fifth completion finds 5 == 5 and releases the player, so the song
                        // plays five times. If playCount is above lastPart, neither branch runs
                        // and the player is kept.
                        if (playCount < lastPart) {
                            // Replay activity here
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int savedHymnColor = appPrefs.getInt("last_titletextcolor", defaultColor);
        String Title = "330 - Take My Life and Let It Be";
        // The title is compiled as a regular expression, so any metacharacter added to it would
        // change what is matched.
        final Pattern myPattern = Pattern.compile((Title), Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are applied to hymnText, so both must
        // hold the same characters at the same positions.
        final Matcher matcher = myPattern.matcher(readHymnText()); // To find the title in the hymn text

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold title
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is added after the theme colour over the same range, so it is the
                // colour drawn; a failure here is only logged and the earlier spans stay.
                hymnText.setSpan(new ForegroundColorSpan(savedHymnColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /*--------------------------------- For left to right animation ----------------------------------*/
    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent myIntent = new Intent(Hymn330.this, Hymn329.class);
        startActivity(myIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /*--------------------------------- For right to left animation ---------------------------------*/
    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // Unlike the backward swipe, this does not call finish, so this screen stays on the back
        // stack beneath Hymn331.
        Intent myIntent = new Intent(Hymn330.this, Hymn331.class);
        startActivity(myIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
