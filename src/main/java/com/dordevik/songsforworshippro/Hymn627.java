/*
 * Shows hymn 627 in an activity built on HymnsSuperClass. onCreate takes the text from
 * readHymnText, finds each case-insensitive match of the heading, adds colour and bold spans at
 * those offsets on the inherited hymnText and displays it. Play creates a MediaPlayer for song627l
 * when none exists and loops it until the inherited playCount reaches four, then releases it.
 * Swipes open Hymn626 or Hymn628, and only the backward swipe finishes this activity.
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

public class Hymn627 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // This falls back to the texttitlecolor resource when no colour is saved under
        // last_titletextcolor.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultValue);

        Pattern pattern = Pattern.compile("627 - Jacob's Ladder", Pattern.CASE_INSENSITIVE);
        // The offsets of each match are applied to hymnText, so it must contain exactly the text
        // returned here. If nothing matches, the text is displayed plain.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            // The theme colour span depends on dark mode, and the saved colour span is added over
            // the same range afterwards.
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // If adding this span throws, the error is logged and the loop moves on to the
                // next match.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){
            if (mediaPlayer == null) {
                // The player is created only while the field is null, so repeated taps start or
                // resume the same player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song627l);

                // PlaybackParams can be applied only on API 23 (M) and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Replay the track when it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Counted from playCount 1, three completions restart the track as the count
                    // climbs to 4, and the fourth completion releases it.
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
                                // Clearing the field makes the next Play create a new player. A
                                // playCount beyond lastTrack falls through both checks and leaves
                                // the finished player as it is.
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

        // The superclass return value is ignored, and the raw hymn627 resource supplies the
        // result.
        super.readHymnText();

        int ch;

        InputStream inputStream = getResources().openRawResource(R.raw.hymn627);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // Bytes are copied one at a time until read() returns -1 at end of stream.
            while ((ch = inputStream.read()) != -1)
                byteArrayOutputStream.write(ch);

            inputStream.close();

        } catch (IOException e) {

            // The method does not fail here; the partial text, possibly empty, is returned.
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return String.valueOf(byteArrayOutputStream);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent goLeftIntent = new Intent(this, Hymn626.class);
        startActivity(goLeftIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent goRightIntent = new Intent(this, Hymn628.class);
        // This activity is not finished, so Back from Hymn628 returns here.
        startActivity(goRightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
