/*
 * Handles hymn 769: it shows the lyrics with the title emphasised, plays the recorded song when
 * asked, and swipes to hymn 768 or 770. Play creates a MediaPlayer only when there is none, and
 * installs a completion listener keyed on the superclass counter playCount. The listener loops the
 * track lastTrack times and then frees the player. onCreate takes the text from readHymnText,
 * finds each case-insensitive title match, adds color and bold spans to hymnText there, and
 * displays it in hymnTextView.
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

public class Hymn769 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // userTouched must be set for any playback; the speed button becomes visible regardless.
        if (userTouched){
            // An existing player is reused, so a repeat call only calls start() on it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song769l);

                // Playback speed and pitch settings are applied only on API 23 (M) and later,
                // where the method exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // replay the song until it has been played lastTrack times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // lastTrack is 4 here. Starting from playCount 1, completions at 1, 2 and 3
                    // each restart the song, and the one at 4 releases it, so the song is heard
                    // four times.
                    int lastTrack = 4;


                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {


                        if (playCount < lastTrack){
                            playCount ++;
                            Hymn769.this.mediaPlayer.seekTo(0);
                            Hymn769.this.mediaPlayer.start();

                        }
                        else if (playCount == lastTrack){
                            // The count goes back to 1 for the next round. A count already above 4
                            // matches neither branch, so the player is neither restarted nor
                            // released.
                            playCount = 1;
                            Hymn769.this.mediaPlayer.release();
                            // The null field tells the next Play to create a new player.
                            Hymn769.this.mediaPlayer = null;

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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn769);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads the raw resource byte by byte until -1; an IOException leaves the partial text
            // as the result.
            i = inputStream.read();
            while (i != -1) {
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

        CharSequence text = readHymnText();

        int lastTitletextcolor = getResources().getColor(R.color.texttitlecolor);
        // Title color comes from appPrefs under last_titletextcolor, with the texttitlecolor
        // resource as the default.
        int color = appPrefs.getInt("last_titletextcolor", lastTitletextcolor);

        String chrsqString = text.toString();
        String patternString = "769 - At The Door";

        Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(chrsqString);



        // Offsets found in text are used on hymnText, so both must hold the same characters in the
        // same order.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is set after the theme color span, so it is drawn over it and the
                // preference color wins.
                hymnText.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", e+"");
            }
        }
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View view){

        super.onLeftToRight(view);


        Intent intent = new Intent(this, Hymn768.class);
        startActivity(intent);
        // finish() drops this screen when moving back to hymn 768.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){

        super.onRightToLeft(view);

        Intent intent = new Intent(this, Hymn770.class);
        // This screen stays on the back stack beneath hymn 770.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
