/*
 * Shows hymn 244's words from a raw resource with the title styled, plays its recording on
 * request, and opens the neighbouring hymn screens. It works through fields shared with
 * HymnsSuperClass: onCreate reads the text again with readHymnText to find the title and puts
 * spans on hymnText at those offsets, Play builds and plays mediaPlayer, and the two direction
 * handlers start Hymn243 or Hymn245.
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

public class Hymn244 extends HymnsSuperClass {

    @Override
    public void Play(View v){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // The player is created only while the field is null; a later call with a live player only
        // runs start on it.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song244);
            // PlaybackParams needs API 23 (M); older devices keep the player's default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // Replays the song until it has played maxPlays times, then frees the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                // With playCount at 1, as the reset below leaves it, the first completion already
                // equals maxPlays, so the player is released at once and the song plays a single
                // time.
                int maxPlays=1;
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (playCount<maxPlays){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount==maxPlays){
                        // Resetting to 1 keeps the next player's count starting at one play;
                        // nulling the field makes the next Play create a new player rather than
                        // use this released one.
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn244);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads one byte at a time until -1 ends the stream; an IOException prints its trace
            // and the bytes gathered so far are returned.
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
        String target ="244 - My Song Shall Be of Jesus";
        Pattern pattern= Pattern.compile(target, Pattern.CASE_INSENSITIVE);
        // Match positions come from a second read of the resource but spans land on hymnText, so
        // the two texts must be identical for the offsets to line up.
        Matcher matcher=pattern.matcher(readHymnText());
        while(matcher.find()){
            // Theme colour, then bold, then the saved colour cover the same match;
            // SPAN_INCLUSIVE_INCLUSIVE includes text later inserted at either end.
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
        // Moving back finishes this activity, dropping it from the back stack.
        this.startActivity(new Intent(Hymn244.this, Hymn243.class));
        finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Moving forward does not finish, so this activity stays below Hymn245.
        this.startActivity(new Intent(Hymn244.this, Hymn245.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
