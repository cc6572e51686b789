/*
 * Shows hymn 63 in an activity built on HymnsSuperClass. onCreate finds the zero-padded heading in
 * the readHymnText output case-insensitively, adds colour and bold spans for each match on the
 * inherited hymnText and displays it. Play creates a MediaPlayer for song63l when none exists and
 * replays it until the inherited playCount reaches five, then releases it. Swipes open Hymn62 or
 * Hymn64, and only the backward swipe finishes this activity.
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

public class Hymn63 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // This falls back to texttitlecolor when last_titletextcolor has no saved value.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // The heading number is written as 063, so the raw text must use the same three-digit form
        // or nothing matches.
        Pattern pattern = Pattern.compile("063 - O Come, Let Us Sing to the Lord", Pattern.CASE_INSENSITIVE);
        // Offsets found in this string are applied to hymnText, so both must hold identical text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The user's colour span is added over the same range after the theme colour span.
                // If adding it throws, the error is only logged.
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

        // Only a touched state starts playback, while the speed button is shown on every call
        // regardless.
        if(userTouched){
            if (mediaPlayer == null) {
                // The player is created only while the field is null, so later taps call start()
                // on the same instance and resume it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song63l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Replay the track when it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // From playCount 1, four completions step it to 5 and restart the track each
                    // time, so five plays happen before the fifth completion releases the player.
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
                                // Clearing the field lets the next Play rebuild the player. A
                                // playCount past lastTrack hits neither branch and keeps the
                                // stopped player.
                                mediaPlayer = null;
                            }
                        }
                    }
                });

            }

            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {

        // The superclass result is unused, and the raw hymn63 resource supplies the text.
        super.readHymnText();

        int ch;

        InputStream inputStream = getResources().openRawResource(R.raw.hymn63);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // One byte is copied per read() until -1 signals end of stream.
            while ((ch = inputStream.read()) != -1)
                byteArrayOutputStream.write(ch);

            inputStream.close();

        } catch (IOException e) {

            // The partial text, possibly empty, is still returned.
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return String.valueOf(byteArrayOutputStream);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent goLeftIntent = new Intent(this, Hymn62.class);
        startActivity(goLeftIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent goRightIntent = new Intent(this, Hymn64.class);
        // With no finish(), Back from Hymn64 returns to this hymn.
        startActivity(goRightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
