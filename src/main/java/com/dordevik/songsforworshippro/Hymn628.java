/*
 * Shows hymn 628 in an activity built on HymnsSuperClass. onCreate styles each case-insensitive
 * match of the heading in the readHymnText output on the inherited hymnText, then sets it on
 * hymnTextView. Play creates a MediaPlayer for song628l when none exists and replays it until the
 * inherited playCount reaches three, then releases it. Swipes go to Hymn627 or Hymn629, and only
 * the backward swipe finishes this activity.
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

public class Hymn628 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // This is the saved title colour, with the texttitlecolor resource as the default.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", defaultValue);

        Pattern pattern = Pattern.compile("628 - As Jacob With Travel Was Weary", Pattern.CASE_INSENSITIVE);
        // Match offsets index the returned string but are applied to hymnText, so both must hold
        // the same text. With no match nothing is styled.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // The bold span covers the same range, and INCLUSIVE_INCLUSIVE extends it over text
            // later inserted at either boundary.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The saved colour span is added after the theme colour span over the same
                // characters. Exceptions are only logged.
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

        // Nothing is created or started unless userTouched is set, although the speed button is
        // still shown.
        if(userTouched){
            if (mediaPlayer == null) {
                // The player is built once and reused, so a second tap calls start() on the
                // existing player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song628l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Replay the track when it finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Three plays, counted from playCount 1: completions move it to 2 and then 3
                    // with a restart each time, and the third completion releases the player.
                    int lastTrack = 3;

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
                                // Nulling the field lets the next Play rebuild the player. If
                                // playCount exceeds lastTrack, neither branch runs and the stopped
                                // player is kept.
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

        // The superclass result is discarded, and the text comes only from the raw hymn628
        // resource.
        super.readHymnText();

        int ch;

        InputStream inputStream = getResources().openRawResource(R.raw.hymn628);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // The loop stops at the -1 that read() returns at end of stream, and each other value
            // is one byte.
            while ((ch = inputStream.read()) != -1)
                byteArrayOutputStream.write(ch);

            inputStream.close();

        } catch (IOException e) {

            // Any bytes read before the error, possibly none, are still returned.
            e.printStackTrace();
        }

        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return String.valueOf(byteArrayOutputStream);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent goLeftIntent = new Intent(this, Hymn627.class);
        startActivity(goLeftIntent);
        // finish() takes this hymn off the back stack, so Back will not come back here.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent goRightIntent = new Intent(this, Hymn629.class);
        startActivity(goRightIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
