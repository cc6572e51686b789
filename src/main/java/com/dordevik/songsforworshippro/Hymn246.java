/*
 * Shows hymn 246's words from a raw resource with the title styled, plays its recording on
 * request, and opens the neighbouring hymn screens. It works through fields shared with
 * HymnsSuperClass: onCreate reads the text again with readHymnText to find the title and puts
 * spans on hymnText at those offsets, Play builds and plays mediaPlayer, and the two direction
 * handlers start Hymn245 or Hymn247.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn246 extends HymnsSuperClass {

    @Override
    public void Play(View v){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // A player is built only when the field is null; a later call with a live player skips
        // this block and just calls start.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song246);
            // PlaybackParams needs API 23 (M); older devices keep the player's default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // Replays the song until it has played maxPlays times, then frees the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                // With playCount at 1, the value the reset below leaves, the first completion
                // equals maxPlays and the player is released, so the song plays exactly once.
                int maxPlays=1;
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (playCount<maxPlays){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount==maxPlays){
                        // Setting the count to 1 readies it for the next player, and clearing the
                        // field makes the next Play create a new player rather than reuse the
                        // released one.
                        playCount=1;
                        mediaPlayer.release();
                        mediaPlayer=null;
                }
            }
            });

        }
        mediaPlayer.start();}

    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn246);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads single bytes until -1 marks the end; if an IOException occurs the trace is
            // printed and the partial bytes are still returned.
            i = inputStream.read();
            while (i != -1)
            {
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
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int colorValue = appPrefs.getInt("last_titletextcolor", defaultColor);
        String target ="246 - Worthy, Worthy Is the Lamb";
        Pattern pattern= Pattern.compile(target, Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are applied to hymnText, so hymnText
        // must contain that exact text for the spans to land on the title.
        Matcher matcher=pattern.matcher(readHymnText());
        while(matcher.find()){
            // Theme colour, bold and the saved colour are stacked on the same range;
            // SPAN_INCLUSIVE_INCLUSIVE extends each to text inserted at either end.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);}
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                hymnText.setSpan(new ForegroundColorSpan(colorValue),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception e){Log.e("TAG-titile text", String.valueOf(e));}
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Going back finishes this activity, taking it off the back stack.
        this.startActivity(new Intent(Hymn246.this, Hymn245.class));
        finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Going forward leaves this activity on the stack beneath Hymn247.
        this.startActivity(new Intent(Hymn246.this, Hymn247.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
