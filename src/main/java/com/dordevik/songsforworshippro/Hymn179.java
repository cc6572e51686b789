/*
 * Shows hymn 179 in an activity built on HymnsSuperClass. onCreate reads the lyrics from a raw
 * resource, styles each match of the title in hymnText with a theme color, bold and a saved color,
 * and shows the result. Play makes one MediaPlayer when none exists and repeats the track through
 * a completion listener that shares the playCount and mediaPlayer fields. The direction handlers
 * open Hymn178 or Hymn180 with slide animations.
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

public class Hymn179 extends HymnsSuperClass {

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if (this.userTouched){
            if(this.mediaPlayer==null){
                // Only a null field leads to a new player. The listener nulls it after the final
                // repeat, so the next Play rebuilds it.
                this.mediaPlayer = MediaPlayer.create(this, R.raw.song179l);
                // Set playback speed (Available on API 23 and higher)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                    // This hymn repeats 5 times. From playCount 1, completions at 1 through 4
                    // increment and replay, and the completion at 5 resets the count to 1 and
                    // releases the player.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp){
                        if(playCount<repeatCount){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if(playCount==repeatCount){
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
        InputStream is = getResources().openRawResource(R.raw.hymn179);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try{
            // Reads one byte at a time until read gives -1. If an IOException occurs the trace is
            // printed and the bytes read so far form the result.
            int data = is.read();
            while(data != -1){
                baos.write(data);
                data = is.read();
            }
            is.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        String myText =  baos.toString();

        return myText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int savedTitleColor = appPrefs.getInt("last_titletextcolor",defaultTitleColor);
        Pattern titlePattern = Pattern.compile("179 - The Wonders of Redeeming Love",Pattern.CASE_INSENSITIVE);
        // The offsets come from a fresh copy of the text but the spans go onto hymnText, so both
        // must hold the same characters at the title.
        Matcher titleMatcher = titlePattern.matcher(this.readHymnText());
        while(titleMatcher.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // to put the title in bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //title text color
            try{ hymnText.setSpan(new ForegroundColorSpan(savedTitleColor),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                // A failure here is only logged, and the color and bold spans already added
                // remain.
                Log.e("TAG-titile text",String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn179.this, Hymn178.class);
        startActivity(intent);
        // finish drops hymn 179, so going back from Hymn178 does not come back here.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn179.this, Hymn180.class);
        startActivity(intent);
        // Without finish, hymn 179 stays below Hymn180 on the back stack.
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
