/*
 * Shows hymn 44 with its title styled and plays its recording once per start. onCreate calls
 * super.onCreate first so the shared fields exist, then finds the title in the text returned by
 * readHymnText and applies colour and bold spans to hymnText before showing it in hymnTextView.
 * Play builds a MediaPlayer when the inherited field is empty and releases it after the track
 * ends. Swipes open Hymn43 or Hymn45.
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
import com.ogoti.sfwhymnal.R.anim;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn44 extends HymnsSuperClass {
    /**
     * Handles playing audio/sound
     */
    @Override
    public void Play(final View view) {
        speedFab.setVisibility(View.VISIBLE);// Make visible speed control fab.
        // No sound is produced until userTouched is set, though the speed control still appears.
        if (userTouched) {
            if (mediaPlayer == null) {
                // Created only when the field is empty, so an existing player is reused.
                mediaPlayer = MediaPlayer.create(this, R.raw.song44);
                //Change speed if API level >= 23
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Set to 1, so with playCount at 1 the first completion takes the release
                    // branch and the track plays once.
                    int lastTrack = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Replays only while playCount is below lastTrack; above it, neither
                        // branch runs.
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling the field makes the next Play build a new player.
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
        // Call the method in the super class first, before anything else.
        super.readHymnText(); //Calling readHymnText in super class
        InputStream in = getResources().openRawResource(R.raw.hymn44);
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Loops over single bytes until -1 signals the end of the resource.
            i = in.read();
            while(i != -1) {
                arrayOutputStream.write(i);
                i = in.read();
            }
            in.close();
        } catch(IOException exception) {
            exception.printStackTrace();
        }
        // The bytes become a string in the platform default charset, UTF-8 on Android.
        return arrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call the method in the super class first, before anything else.
        super.onCreate(savedInstanceState);
        final int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour, or the resource colour if none is stored.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        //Colour and bold the title within the hymn text
        Pattern title = Pattern.compile("044 - Morning Has Broken", Pattern.CASE_INSENSITIVE);
        // The title is written with a leading zero, so it is found only where the text uses that
        // form; case does not matter.
        Matcher matcher = title.matcher(readHymnText());
        while(matcher.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher
                        .start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher
                        .start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // INCLUSIVE_INCLUSIVE lets the bold span grow over text inserted at either end of the
            // title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Adds the saved colour on top of the theme colour; exceptions are logged without
                // stopping the loop.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception errorException) {
                Log.e("TAG-titile text", String.valueOf(errorException));
            }
        }
        // Applied once, after all matches are styled.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        //When user swipes from left to right. Show and display previous view.
        super.onLeftToRight(view);
        // Moves back to Hymn43 and finishes this screen.
        startActivity(new Intent(this, Hymn43.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(anim.slide_in_left, anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {//When user swipes from right to left
        super.onRightToLeft(view);
        // Moves to Hymn45 and keeps this screen for Back.
        startActivity(new Intent(this, Hymn45.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(anim.slide_in_right, anim.slide_out_left);
    }
}
