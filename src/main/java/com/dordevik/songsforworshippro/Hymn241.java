/*
 * Shows hymn 241's words from a raw resource with the title styled, plays its recording on
 * request, and opens the neighbouring hymn screens. It works through fields shared with
 * HymnsSuperClass: onCreate reads the text again with readHymnText to find the title and puts
 * spans on hymnText at those offsets, Play builds and loops mediaPlayer, and the two direction
 * handlers start Hymn240 or Hymn242.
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

public class Hymn241 extends HymnsSuperClass {

    @Override
    public void Play(View v){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // A player is built only while the field is null; once one exists, later calls skip setup
        // and only call start on it.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song241l);
            // PlaybackParams needs API 23 (M); older devices keep the player's default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // Replays the song until it has played maxPlays times, then frees the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                // With playCount at 1, the value the reset below leaves, completions raise it to
                // 2, 3, 4 and 5 and restart each time; the fifth completion finds 5 equal to
                // maxPlays and releases, so the song plays five times.
                int maxPlays=5;
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (playCount<maxPlays){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount==maxPlays){

                        // Resetting to 1 lets the next player count from one play, and nulling the
                        // field makes the next Play build a new player instead of using the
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn241);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies one byte per read until -1 marks end of stream; on IOException the trace is
            // printed and the bytes read so far are still returned.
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
        String target ="241 - Jesus, the Very Thought of Thee";
        Pattern pattern= Pattern.compile(target, Pattern.CASE_INSENSITIVE);
        // Matching runs on a fresh read of the resource while spans go on hymnText, so the offsets
        // fit only if hymnText holds that same text.
        Matcher matcher=pattern.matcher(readHymnText());
        while(matcher.find()){
            // Theme colour, bold, then the saved colour all cover the same range;
            // SPAN_INCLUSIVE_INCLUSIVE stretches each over text inserted at either end.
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
        // Going back finishes this screen, so it leaves the back stack.
        this.startActivity(new Intent(Hymn241.this, Hymn240.class));
        finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Going forward does not finish, so this screen stays beneath Hymn242.
        this.startActivity(new Intent(Hymn241.this, Hymn242.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
