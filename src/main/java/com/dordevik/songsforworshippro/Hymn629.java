/*
 * Shows hymn 629 in an activity built on HymnsSuperClass. onCreate locates each case-insensitive
 * match of the heading in the readHymnText result, adds colour and bold spans for it on the
 * inherited hymnText and displays the result. Play creates a MediaPlayer for song629l when none
 * exists and restarts it until the inherited playCount reaches five, then releases it. Swipes open
 * Hymn628 or Hymn630, and only the backward swipe finishes this activity.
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

public class Hymn629 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // This uses the texttitlecolor resource when no title colour was saved.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultValue);

        Pattern pattern = Pattern.compile("629 - O Happy Band of Pilgrims", Pattern.CASE_INSENSITIVE);
        // hymnText receives spans at offsets taken from this string, so the two must match
        // character for character. If the heading is absent, no styling happens.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            // The dark or light title colour is applied first, and the saved colour span below is
            // added later over the same range.
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // A failure while adding the saved colour span is logged, and the spans already
                // added stay.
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

        // Playback waits for userTouched, even though the speed button is shown on every call.
        if(userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song629l);

                // Speed and pitch settings apply only from API 23 (M).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Replay the track when it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Five plays, counted from playCount 1: completions move it through 2, 3, 4
                    // and 5 with a restart each time, and the fifth completion releases the
                    // player.
                    int lastTrack = 5;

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
                                // A null field makes the next Play create a fresh player. A
                                // playCount above lastTrack matches neither branch and keeps the
                                // ended player.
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

        // The superclass return value is ignored, and the text is read from the raw hymn629
        // resource.
        super.readHymnText();

        int ch;

        InputStream inputStream = getResources().openRawResource(R.raw.hymn629);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // Each read() returns one byte until -1 marks end of stream.
            while ((ch = inputStream.read()) != -1)
                byteArrayOutputStream.write(ch);

            inputStream.close();

        } catch (IOException e) {

            // The text collected so far, possibly empty, is still returned after the error.
            e.printStackTrace();
        }

        // toString() decodes with the platform default charset, which is UTF-8 on Android.
        return String.valueOf(byteArrayOutputStream);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent goLeftIntent = new Intent(this, Hymn628.class);
        startActivity(goLeftIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent goRightIntent = new Intent(this, Hymn630.class);
        // This hymn stays on the back stack beneath Hymn630.
        startActivity(goRightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
