/*
 * Shows hymn 62. onCreate lets the superclass set up, reads the lyrics from a raw resource through
 * readHymnText, then makes every case-insensitive match of the title bold and coloured in hymnText
 * before handing it to hymnTextView. Play runs the hymn's audio through the shared mediaPlayer and
 * replays it until the shared playCount reaches a limit, then releases it. Swipes open hymn 61 or
 * 63 with slide animations.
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

public class Hymn62 extends HymnsSuperClass {

   @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            // A player is built only when none exists. Otherwise the start below resumes the
            // current one, so repeated taps never stack players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song62l);
                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // 05 is octal for 5. If playCount is 1 at the first play, completions at
                    // counts 1 to 4 each replay from the start, so the track sounds five times.
                    int lastTrack = 05;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            // Resetting the count and nulling the field lets the next Play build a
                            // fresh player and count again from 1.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn62); // Read the contents to the InputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            for (int ctr; (ctr = inputStream.read()) != -1; ) {
                byteArrayOutputStream.write(ctr);
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read failure, the bytes copied so far are still returned, and there may be
            // none.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString(); //return the result

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is compiled as a regular expression. It has no metacharacters, so it matches
        // literally; adding one, such as a parenthesis, would change what matches.
        String scrtitle = "062 - How Lovely Is Thy Dwelling Place";
        int mytitlecolor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the light-theme title colour when no colour is saved under this key.
        int fetchtitlecolor = appPrefs.getInt("last_titletextcolor", mytitlecolor);
        // Match offsets come from the returned string, so hymnText must hold that same text for
        // setSpan to accept them.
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

            // The saved colour is added last, over the same range as the theme colour. A failure
            // is logged, so later matches are still styled.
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
        // The previous hymn opens and this activity finishes, which drops it from the back stack.
        startActivity(new Intent(this,Hymn61.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Unlike the left swipe, this does not finish the activity, so it stays on the back stack
        // beneath hymn 63.
        startActivity(new Intent(this,Hymn63.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
