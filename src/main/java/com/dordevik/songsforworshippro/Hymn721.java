/*
 * Shows hymn 721 in an activity built on HymnsSuperClass. onCreate reads the text from a raw
 * resource, finds the title line and puts color and bold spans over that range of the inherited
 * hymnText before showing it. Play loops an audio track through the inherited mediaPlayer and
 * playCount fields, and the swipe handlers open Hymn720 or Hymn722.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn721 extends HymnsSuperClass {
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn721);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        // Copies the resource byte by byte until read returns -1. On an IOException the stack
        // trace is printed and the bytes copied so far are still returned.
        try {
            i = inputStream.read();
            while (i != -1)
            {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes with the platform default charset, which is UTF-8 on Android.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the title color resource when no color is saved under last_titletextcolor.
        int newtitletextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);

        String searchstring = "721 - At Calvary";
        Pattern pattern = Pattern.compile(searchstring, Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are set on hymnText, so they line up
        // only while hymnText holds the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // This saved color is added last over the same range, so it is drawn over the theme
            // color. With nothing saved it is the light title color, even in dark mode.
            try{
                hymnText.setSpan(new ForegroundColorSpan(newtitletextcolor),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }
    @Override
    public void Play (View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // The player is built once and reused until the completion listener releases it; later
            // calls only resume it.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song721l);
                // setPlaybackParams needs API 23, so playbackParams are not applied on older
                // devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until it has played playLimit times, then releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // playCount is inherited state. Starting from 1, completions raise it to
                        // 2, 3 and 4, restarting each time; the completion at 4 resets it and
                        // frees the player, so the track plays four times.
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
            mediaPlayer.start();
        }
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn720.class);
        startActivity(intent);
        // Finishing means this screen is not kept when moving back to Hymn720.
        finish();
        Log.i("TAG", "Left to Right");
        // Called right after startActivity so it replaces the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // There is no finish here, so this activity stays on the back stack under Hymn722.
        Intent intent = new Intent(this, Hymn722.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
