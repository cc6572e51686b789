/*
 * Displays hymn 417 on a HymnsSuperClass screen. readHymnText reads the raw text resource, and
 * onCreate finds the title in that text and styles the matching range of the inherited hymnText
 * before showing it in hymnTextView. Play replays one audio resource per verse using the inherited
 * mediaPlayer. Play and its completion listener share mediaPlayer and playCount, and Play creates
 * a player only when the field is null. The swipe handlers move to hymn 418 or hymn 416.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn417 extends HymnsSuperClass{

    @Override
    public CharSequence readHymnText() {
        // The superclass result is not used; only the bytes read below form the returned text.
        super.readHymnText();
        Resources resources = getResources();
        InputStream inputStream = resources.openRawResource(R.raw.hymn417);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i = 0;
        try {
            // Reads one byte at a time until read() returns -1. An empty resource gives an empty
            // string, so no title is styled.
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        // Prefers the saved "last_titletextcolor" value and falls back to the texttitlecolor
        // resource.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", color);

        //to take out the hymn title
        Pattern pattern = Pattern.compile("417 - O Solemn Thought",
                Pattern.CASE_INSENSITIVE);
        // Offsets from this string are reused on hymnText, so both must contain the same
        // characters for the spans to cover the title.
        Matcher matcher = pattern.matcher(readHymnText());

        // Every case-insensitive occurrence gets a theme color span, a bold span and the
        // saved-color span over the same range.
        while(matcher.find()){
            if(themeHelper.isDarkMode()) {
                //to change color of the hymn title
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else{
                //to change color of the hymn title
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //to set text bold
            hymnText.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(
                        new ForegroundColorSpan(titletextcolor),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                // If the saved-color span fails, the error is logged and the loop continues with
                // the next occurrence.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // A new player is made only when none exists; otherwise start() below continues the
            // current one.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song417l);
                // If playCount is 1 at the start, the completions at counts 1, 2 and 3 rewind and
                // replay, so the audio sounds 4 times before it is released.
                final int lastVerse = 4;

                // setPlaybackParams exists from API 23 only, so older versions skip the speed
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(Hymn417.super.playCount < lastVerse) { //plays all the verses in control
                            Hymn417.super.playCount += 1;
                            Hymn417.super.mediaPlayer.seekTo(0);
                            Hymn417.super.mediaPlayer.start();
                        } else if(Hymn417.super.playCount == lastVerse){
                            Hymn417.super.playCount = 1;
                            Hymn417.super.mediaPlayer.release();
                            Hymn417.super.mediaPlayer = null;
                        }
                    }
                });

            }
            mediaPlayer.start();
        }
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        Intent nextIntent = new Intent(this, Hymn418.class);
        // The current screen is left running, so Back from hymn 418 comes back here.
        startActivity(nextIntent);

        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        Intent previousIntent = new Intent(this, Hymn416.class);
        startActivity(previousIntent);
        // Finishing removes this screen from the back stack, unlike the forward swipe.
        finish();

        Log.i("TAG", "Left to Right");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
