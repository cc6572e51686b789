/*
 * Shows hymn 625 in an activity built on HymnsSuperClass. onCreate finds each case-insensitive
 * match of the heading in the text from readHymnText, styles it on the inherited hymnText and then
 * displays that text. Play creates one MediaPlayer for song625lk when none exists and replays it
 * until the inherited playCount reaches four, then releases it. Swipes open Hymn624 or Hymn626,
 * and only the backward swipe finishes this activity.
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

public class Hymn625 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultValue);

        Pattern pattern = Pattern.compile("625 - Higher Ground", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the string that readHymnText returns, but the spans go onto
        // hymnText, so both must hold the same characters in the same order. With no match the
        // loop never runs and the text is shown unstyled.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // INCLUSIVE_INCLUSIVE lets each span grow over text that is later inserted at either
            // edge of the heading.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The saved colour span is added last, over the same range as the theme colour
                // span. If adding it throws, only a log line is written and the spans already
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

        if(userTouched){
            if (mediaPlayer == null) {
                // A player is built only when none exists, so later taps reuse it and start()
                // resumes it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song625lk);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Replay the track when it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Counted from playCount 1, completions raise it to 2, 3 and 4 with a restart
                    // each time, and the fourth completion releases the player.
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

                                // Nulling the field makes the next Play create a new player. A
                                // playCount above lastTrack matches neither branch, so the stopped
                                // player is kept.
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });

            }

            mediaPlayer.start(); //starting track one.
        }

    }

    @Override
    public CharSequence readHymnText() {

        super.readHymnText();

        int ch;

        InputStream inputStream = getResources().openRawResource(R.raw.hymn625);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // read() returns -1 only at end of stream, and every other value is one byte that is
            // copied unchanged.
            while ((ch = inputStream.read()) != -1)
                byteArrayOutputStream.write(ch);

            inputStream.close();

        } catch (IOException e) {

            // After an I/O error, whatever was read so far, possibly nothing, is still returned.
            e.printStackTrace();
        }

        // toString() decodes the bytes with the platform default charset, which is UTF-8 on
        // Android.
        return String.valueOf(byteArrayOutputStream);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent goLeftIntent = new Intent(this, Hymn624.class);
        startActivity(goLeftIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // There is no finish() here, so this hymn stays under Hymn626 and Back returns to it.
        Intent goRightIntent = new Intent(this, Hymn626.class);
        startActivity(goRightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
