/*
 * Shows hymn 868 on top of HymnsSuperClass. onCreate reads the hymn's raw text and finds every
 * case-insensitive occurrence of the title. It styles each one bold and coloured within the
 * inherited hymnText, then displays the result. Play creates one shared MediaPlayer when needed,
 * and its completion listener replays the clip until the inherited playCount reaches 4, then frees
 * it. The swipe handlers open Hymn867 and Hymn869.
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

public class Hymn868 extends HymnsSuperClass {
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays until userTouched is set.
        if(userTouched) {
            // Only a null field leads to a new player, so another tap resumes the existing one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song868l);
                // Speed applies only from API 23, where PlaybackParams are available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);  //setting the play speed
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting at playCount 1, completions at 1, 2 and 3 bump the count and
                        // restart, and the fourth resets to 1 and releases; a count above 4
                        // matches neither branch.
                        if (playCount < playLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playLimit) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player or resumes the current one.
            mediaPlayer.start();
        }


    }

    @Override
    public CharSequence readHymnText(){
        // The superclass result is discarded; the returned text comes solely from the resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn868);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try{

            // Copies until read returns -1; an IOException leaves the bytes read so far, decoded
            // with the default charset.
            int i = inputStream.read();
            while(i != -1){
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();

        }catch (IOException e){

            e.printStackTrace();

        }

        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour falls back to the resource colour.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",color);

        String hymnTitle = "868 - To The Work";
        Pattern pattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE );

        // Offsets come from a separate read and are applied to hymnText, so the two must hold
        // identical text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            int start = matcher.start();//inclusive
            int end = matcher.end();
            // The saved colour is added later over this range and takes precedence; if adding it
            // throws, this colour and the bold remain.
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try{
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        // Back navigation finishes this screen.
        Intent intent = new Intent(Hymn868.this,Hymn867.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // Forward navigation leaves this screen on the back stack.
        Intent intent = new Intent(Hymn868.this,Hymn869.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

}
