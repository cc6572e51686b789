/*
 * Displays the lyrics from the raw resource hymn370 with every title match bolded and colored, and
 * plays the raw track song370l three times per cycle. onCreate takes the text from readHymnText,
 * finds the title by regex, and sets spans on the inherited hymnText shown by hymnTextView. Play
 * and its completion listener share the inherited mediaPlayer and playCount. Swipes open Hymn369
 * or Hymn371.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn370 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // Playback starts only when userTouched is true. A player that already exists is reused.
        speedFab.setVisibility(view.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song370l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at playCount 1, the listener rewinds and replays at 1 and 2, and at
                    // 3 it resets the count to 1 and releases: three plays in total. A count above
                    // 3 triggers neither action.
                    final int maxPlays = 3;

                    @Override
                    public void onCompletion(MediaPlayer mPlayer) {
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0); // Loop the sound
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1; // Reset count for future plays
                            mediaPlayer.release(); // Release the MediaPlayer to free resources
                            // Clearing the field lets the next Play call create a new player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // Start playback
        }
    }

    @Override
    public CharSequence readHymnText(){
        // The superclass return value is discarded. The text is the whole of R.raw.hymn370, and an
        // empty resource gives an empty string.
        super.readHymnText();
        //hymn 370 text
        InputStream is = getResources().openRawResource(R.raw.hymn370);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = is.read();

            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        //assign default title text color to a variable
        int defTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        //hymn 370
        // Find the position of the title "370 - Christ for the World" to bold it.
        Pattern pattern = Pattern.compile("370 - Christ for the World", Pattern.CASE_INSENSITIVE);
        // The positions found in this fresh copy of the text are applied to hymnText, so the two
        // must match character for character.
        Matcher matcher = pattern.matcher(readHymnText());

        // Each match gets the theme title color, then bold, then the saved or default title color.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //check if user has saved a title text color
            //then use it.
            try {
                // A failure here is only logged. The theme color and bold stay in place.
                hymnText.setSpan(new ForegroundColorSpan(defTitleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Goes to Hymn369 and finishes this screen, sliding in from the left.
        Intent intent = new Intent(this, Hymn369.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        //left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Goes to Hymn371 and keeps this screen on the back stack.
        Intent intent = new Intent(this, Hymn371.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        //right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
