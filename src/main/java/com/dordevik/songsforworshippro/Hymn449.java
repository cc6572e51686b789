/*
 * Shows hymn 449 as an activity built on HymnsSuperClass. onCreate reads the hymn text from a raw
 * resource, styles the title line inside it, and puts the result in the text view. Play plays the
 * matching audio resource and, through its completion listener, replays it until playCount reaches
 * the track count, then releases the player. Swipe handlers open hymn 448 or 450 with a slide
 * animation. Shared state such as mediaPlayer, playCount and hymnText lives in the superclass.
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

public class Hymn449 extends HymnsSuperClass {



    //Play song
    @Override
    public void Play(View view){

        // The speed control is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                // A player is built only when none exists, so a second call resumes the current
                // one instead of creating another.
                mediaPlayer = MediaPlayer.create(this, R.raw.song449l);
                // setPlaybackParams exists only from API 23 (M), so on older devices the track
                // plays without the stored playback settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(this.playbackParams);}

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, as the reset below leaves it, each completion raises it
                    // (1→2→3) and replays. The track therefore plays three times before the player
                    // is released.
                    int trackCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < trackCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else
                        if (playCount == trackCount) {
                            // Resetting to 1 and nulling the field lets the next Play call build a
                            // fresh player and begin a new three-pass cycle.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                });
            }
            // Starts a newly created player or resumes an existing one.
            mediaPlayer.start();
        }

    }




    //Read Hymn text from a file
    @Override
    public CharSequence readHymnText () {
        // The superclass result is discarded; only the text read below is returned.
        super.readHymnText();

        InputStream inputStream =  getResources().openRawResource(R.raw.hymn449);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies one byte at a time until read() returns -1 at end of stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();

    }




    //Override the onCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int theTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The saved preference colour replaces the resource colour, which is used only when no
        // preference is stored.
        theTitleTextColor = appPrefs.getInt("last_titletextcolor", theTitleTextColor);
        //Format Title Text
        Pattern hymnTitle = Pattern.compile("449 - Never Part Again", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the string readHymnText returns but are applied to hymnText, so
        // both must hold the same characters in the same order.
        Matcher mHymnTitle = hymnTitle.matcher(readHymnText());
        while (mHymnTitle.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), mHymnTitle.start(), mHymnTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), mHymnTitle.start(), mHymnTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), mHymnTitle.start(), mHymnTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Adds the preferred title colour over the same range after the theme colour span.
                // An exception here is logged, and the spans already set stay.
                hymnText.setSpan(new ForegroundColorSpan(theTitleTextColor), mHymnTitle.start(), mHymnTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        //Show Hymn text
        hymnTextView.setText(hymnText);

    }

    //onLeftToRight Gestures More codes in HymnsSuperClass
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 448 and finishes this activity, so Back does not return here.
        startActivity(new Intent(this, Hymn448.class));
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //onRightToLeft Gestures More codes in HymnsSuperClass
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 450 with a right-to-left slide.
        startActivity(new Intent(this, Hymn450.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }



}
