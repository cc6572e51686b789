/*
 * Displays hymn 560. onCreate loads the raw lyric text, bolds and colours every case-insensitive
 * occurrence of its title line in the inherited hymnText, then shows it in hymnTextView. Play
 * drives the inherited mediaPlayer, which the completion listener replays or releases. The swipe
 * handlers open hymns 559 and 561 with slide animations.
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

public class Hymn560 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A player is built only when none exists, so a second tap resumes the current one;
            // once the listener sets it to null, the next tap builds a new one.
            if(mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song560);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With maxPlays 1 and playCount at 1, the first completion takes the else
                    // branch and releases the player, so the song plays once.
                    int maxPlays = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(playCount<maxPlays){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount==maxPlays){
                            playCount=1;
                            mediaPlayer.release();
                            mediaPlayer=null;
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn560);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return  byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // A title colour saved under "last_titletextcolor" is used in place of the default title
        // colour resource.
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultColor);


        Pattern pattern = Pattern.compile("560 - Let All Things Now Living", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the string readHymnText returns but are applied to hymnText, so
        // both must hold the same characters, or setSpan may throw or mark the wrong text.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()){
            if(themeHelper.isDarkMode()) {
                // This theme colour is covered by the titleColor span set later on the same range,
                // and that later span is the one drawn.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                // Errors here are only logged, so the bold style still applies.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn559.class);
        startActivity(intent);
        // finish drops this activity from the back stack when going back to hymn 559.
        finish();
        Log.i("TAG", "Left to Right");//left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn561.class);
        // No finish here, so Back from hymn 561 returns to this activity.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
