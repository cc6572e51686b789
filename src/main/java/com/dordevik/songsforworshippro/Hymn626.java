/*
 * Shows hymn 626 in an activity built on HymnsSuperClass. onCreate marks each case-insensitive
 * match of its heading in the text from readHymnText with colour and bold spans on the inherited
 * hymnText, then displays it. Play creates a MediaPlayer for song626 when none exists and restarts
 * it on completion until the inherited playCount reaches four, then releases it. Swipes lead to
 * Hymn625 or Hymn627, and only the backward swipe finishes this activity.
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

public class Hymn626 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // This is the saved title colour, or the theme's title colour resource when nothing is
        // stored under last_titletextcolor.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultValue);

        Pattern pattern = Pattern.compile("626 - In a Little While We're Going Home", Pattern.CASE_INSENSITIVE);
        // The spans below use offsets found in this returned string, so hymnText must hold the
        // same characters. If the heading is absent, no span is added.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            if(themeHelper.isDarkMode()){
                // The theme colour is chosen by dark mode and covers exactly the matched
                // characters.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The user's colour span is added after the theme span over the same range. A
                // failure is only logged, so the bold and theme styling remain.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {
        // The speed button is shown on every call, but nothing plays until userTouched is true.
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song626);

                // setPlaybackParams needs API 23 (M), so older devices play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Replay the track when it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Starting from playCount 1, completions move it to 2, 3 and 4 and restart the
                    // track each time, so the fourth completion releases the player.
                    int lastTrack = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        //Restart current track until it has played lastTrack times
                        if (playCount < lastTrack){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else {

                            /*
                             * If number of plays is equal to last track
                             * Release music and set mediaplayer to null
                             * */
                            if (playCount == lastTrack){

                                // reset playCount to 1
                                playCount = 1;

                                mediaPlayer.release();
                                // With the field null, the next Play builds a new player. If
                                // playCount is above lastTrack, neither branch runs and the
                                // stopped player stays.
                                mediaPlayer = null;
                            }
                        }
                    }
                });

            }

            mediaPlayer.start(); //no need to call prepare(); create() does that for you
        }
    }


    @Override
    public CharSequence readHymnText() {

        // The superclass result is discarded, and only the bytes of the raw hymn626 resource are
        // returned.
        super.readHymnText();

        int ch;

        InputStream inputStream = getResources().openRawResource(R.raw.hymn626);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // The loop copies one byte per read() until the -1 that marks end of stream.
            while ((ch = inputStream.read()) != -1)
                byteArrayOutputStream.write(ch);

            inputStream.close();

        } catch (IOException e) {

            // The bytes gathered before the error, possibly none, are still returned.
            e.printStackTrace();
        }

        return String.valueOf(byteArrayOutputStream);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent goLeftIntent = new Intent(this, Hymn625.class);
        startActivity(goLeftIntent);
        // Finishing removes this hymn from the back stack, so Back from Hymn625 does not return
        // here.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent goRightIntent = new Intent(this, Hymn627.class);
        startActivity(goRightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
