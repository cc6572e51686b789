/*
 * Shows hymn 242's words from a raw resource with the title styled, plays its recording on
 * request, and opens the neighbouring hymn screens. It works through fields shared with
 * HymnsSuperClass: onCreate reads the text again with readHymnText to find the title and puts
 * spans on hymnText at those offsets, Play builds and loops mediaPlayer, and the two direction
 * handlers start Hymn241 or Hymn243.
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

public class Hymn242 extends HymnsSuperClass {
    @Override
    public void Play(View v){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // Setup runs only while the field is null; with a player already present, this call just
        // reaches start below.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song242l);
            // PlaybackParams needs API 23 (M); older devices keep the player's default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // Replays the song until it has played maxPlays times, then frees the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                // Starting from playCount 1, four completions take it to 5 with a restart each;
                // the fifth finds 5 equal to maxPlays and releases, giving five plays in total.
                int maxPlays=5;
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (playCount<maxPlays){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount==maxPlays){
                        // The count goes back to 1 for the next player, and the null field tells
                        // the next Play to create a fresh player rather than touch this released
                        // one.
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn242);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads a byte at a time until -1 signals end of stream; an IOException prints its
            // trace and the method returns what was copied before it.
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
        String target ="242 - Jesus, Thou Joy of Loving Hearts";
        Pattern pattern= Pattern.compile(target, Pattern.CASE_INSENSITIVE);
        // The match offsets come from a separate read of the resource but are applied to hymnText,
        // so both must hold identical text.
        Matcher matcher=pattern.matcher(readHymnText());
        while(matcher.find()){
            // Three spans share each match's range: theme colour, bold and the saved colour;
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either boundary take them too.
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
        // Backward navigation finishes this activity, removing it from the back stack.
        this.startActivity(new Intent(Hymn242.this, Hymn241.class));
        finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Forward navigation keeps this activity alive underneath Hymn243.
        this.startActivity(new Intent(Hymn242.this, Hymn243.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
