/*
 * Shows hymn 621. After the superclass sets up, onCreate reads the lyrics from a raw resource
 * through readHymnText and marks each case-insensitive match of the title bold and coloured in
 * hymnText, then puts it in hymnTextView. Play plays the hymn's audio through the shared
 * mediaPlayer, replaying it until the shared playCount reaches a limit and then releasing the
 * player. Swipes go to hymn 620 or 622 with slide animations.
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

public class Hymn621 extends HymnsSuperClass {

   @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            // Only a null field leads to a new player; an existing one is simply resumed by the
            // start below, so taps never create a second player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song621lk);
                // Playback parameters can be set only on API 23 and above; earlier devices use
                // normal speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // 03 is octal for 3. With playCount at 1 on the first play, completions at
                    // counts 1 and 2 restart the track, so it sounds three times.
                    int lastTrack = 03;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            // Resetting to 1 and nulling the field means a later Play starts a new
                            // player with a fresh count.
                            playCount = 01;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
    }

    @Override
    public CharSequence readHymnText() {
      super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn621); // Read the contents to the InputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            for (int ctr; (ctr = inputStream.read()) != -1; ) {
                byteArrayOutputStream.write(ctr);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString(); //return the result

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Compiled as a regex. The commas and spaces have no special meaning, so the title matches
        // literally; adding a metacharacter would change this.
        String scrtitle = "621 - Gracious Father, Guard Thy Children";
        int mytitlecolor = getResources().getColor(R.color.texttitlecolor);
        // Defaults to the light-theme title colour if nothing is stored under this key.
        int fetchtitlecolor = appPrefs.getInt("last_titletextcolor", mytitlecolor);
        // Span offsets come from the string readHymnText returns, so hymnText has to hold the same
        // text.
        Matcher matcher = Pattern //instantiates a new object of class Pattern
                .compile(scrtitle, Pattern.CASE_INSENSITIVE) //matches the title regardless of case
                .matcher(readHymnText()); //calls the readHymnText(), and returns the value for reference in this block
        while (matcher.find()) //loops for every match of the title
        {
            //if user selects dark mode, use the dark mode title color
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(),//get starting position
                        matcher.end(),  // get ending position
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else { //use this otherwise
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(),//get starting position
                        matcher.end(),  // get ending position
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The user's colour is set last, over the theme colour on the same range. Any
            // exception is logged and the remaining matches are still styled.
            try {
                hymnText.setSpan(new ForegroundColorSpan(fetchtitlecolor), matcher.start(),
                        matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text",""+e);
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Goes back to hymn 620 and finishes this activity, removing it from the back stack.
        startActivity(new Intent(this,Hymn620.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, this activity stays on the back stack beneath hymn 622.
        startActivity(new Intent(this,Hymn622.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
