/*
 * Shows hymn 866 on top of HymnsSuperClass. onCreate reads the hymn's raw text and finds every
 * case-insensitive match of the title. It marks each match bold and coloured in the inherited
 * hymnText, then displays it. Play creates one MediaPlayer when none exists and replays the clip
 * from its completion listener until the inherited playCount reaches 3, then releases it. The
 * swipe handlers open Hymn865 and Hymn867.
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

public class Hymn866 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched set, the fab appears but nothing plays.
        if(userTouched) {
            // Reusing a non-null player means another tap resumes it instead of creating a second
            // one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song866l);
                // On devices below API 23 no PlaybackParams are set, so speed is the default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);  //setting the play speed
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1, completions at 1 and 2 restart the clip and the one at
                        // 3 resets the count and frees the player: three plays in all.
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
        // The returned text comes only from the raw resource read below, not from this call.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn866);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try{

            // Copies until read returns -1; on an IOException the partial bytes are returned after
            // the trace is printed.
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
        // The saved title colour falls back to the resource colour when none is stored.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",color);

        String hymnTitle = "866 - Where He Leads I'll Follow";
        Pattern pattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE );

        // These offsets come from a separate read and are applied to hymnText, so they fit only
        // while it holds the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            int start = matcher.start();//inclusive
            int end = matcher.end();
            // The saved colour added after this one takes precedence over it; if adding the saved
            // colour throws, this theme colour and the bold stay.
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
        // Back navigation finishes this screen before animating.
        Intent intent = new Intent(Hymn866.this,Hymn865.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // No finish here, so back from Hymn867 returns to this screen.
        Intent intent = new Intent(Hymn866.this,Hymn867.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
