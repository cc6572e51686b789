/*
 * Shows hymn 863 on top of HymnsSuperClass. onCreate reads the hymn's raw text and finds each
 * case-insensitive occurrence of the title. It marks each one bold and coloured inside the
 * inherited hymnText, then shows the result in hymnTextView. Play builds one shared MediaPlayer
 * for the clip on demand, and its completion listener replays it until the inherited playCount
 * reaches 4. The swipe handlers open Hymn862 and Hymn864 with slide animations.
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

public class Hymn863 extends HymnsSuperClass {
    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // A player is built only when the field is null, so another tap resumes the current
            // one; the listener sets the field back to null after the last repeat.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song863l);
                // PlaybackParams need API 23, so older devices play the clip at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);  //setting the play speed
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1, as the reset leaves it, completions at 1, 2 and 3
                        // restart the clip and the one at 4 resets the count and frees the player,
                        // giving four plays in all.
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
    public CharSequence readHymnText(){
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn863);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try{
            // Copies byte by byte until read returns -1; on an IOException the bytes copied so far
            // are returned, decoded with the default charset.
            int i = inputStream.read();
            while(i != -1){
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor",color);
        String hymnTitle = "863 - Wonderful, Wonderful Jesus";
        Pattern pattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE );
        // Offsets come from a fresh read of the raw text but are applied to hymnText, so they line
        // up only while both hold the same text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            int start = matcher.start();//inclusive
            int end = matcher.end();

            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Added after the theme colour over the same range, so the saved colour takes
                // precedence; if this throws, the theme colour and bold remain.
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
        // Going back finishes this screen, so it leaves the back stack.
        Intent intent = new Intent(Hymn863.this,Hymn862.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // No finish here, so pressing back from Hymn864 returns to this screen.
        Intent intent = new Intent(Hymn863.this,Hymn864.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
