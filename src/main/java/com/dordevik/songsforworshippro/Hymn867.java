/*
 * Shows hymn 867 on top of HymnsSuperClass. onCreate reads the raw hymn text, finds each
 * case-insensitive title occurrence and styles it bold with the title colour inside the inherited
 * hymnText before showing it. Play lazily creates one shared MediaPlayer, and its completion
 * listener repeats the clip until the inherited playCount reaches 4, then frees it. Swipe handlers
 * lead to Hymn866 and Hymn868.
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

public class Hymn867 extends HymnsSuperClass {
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        // Playback waits for userTouched; the speed fab shows regardless.
        if(userTouched) {
            // Created only when the field is null, so later taps resume the same player until the
            // listener clears it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song867l);
                // PlaybackParams exist from API 23, so earlier versions play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);  //setting the play speed
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1, completions at 1, 2 and 3 restart the clip and the one
                        // at 4 resets the count and releases, giving four plays.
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
            // Starts or resumes whichever player the field now holds.
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText(){
        // Its result is ignored; only the resource bytes below are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn867);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try{

            // Reads byte by byte until -1; if reading fails, whatever was copied is decoded with
            // the default charset and returned.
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
        // A colour stored under last_titletextcolor overrides the resource default.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",color);

        String hymnTitle = "867 - Watchman, Tell Me";
        Pattern pattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE );

        // Offsets from this fresh read are applied to hymnText and line up only while both hold
        // the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            int start = matcher.start();//inclusive
            int end = matcher.end();
            // Theme colour, then bold, then the saved colour; being added last, the saved colour
            // takes precedence when drawn.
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
        // Going back finishes this screen.
        Intent intent = new Intent(Hymn867.this,Hymn866.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // Going forward keeps this screen, so back returns here.
        Intent intent = new Intent(Hymn867.this,Hymn868.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
