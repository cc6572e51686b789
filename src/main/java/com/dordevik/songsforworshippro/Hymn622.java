/*
 * Shows hymn 622. onCreate lets the superclass set up, reads the lyrics from a raw resource
 * through readHymnText, then gives each case-insensitive match of the title a bold style and title
 * colours in hymnText before passing it to hymnTextView. Play plays the hymn's audio through the
 * shared mediaPlayer, looping it until the shared playCount reaches a limit and then releasing it.
 * Swipes open hymn 621 or 623 with slide animations.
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

public class Hymn622 extends HymnsSuperClass {

   @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            // A player is made only if none exists; otherwise the start below resumes the current
            // one, so there is never more than one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song622l);
                // setPlaybackParams needs API 23 or later; older devices fall back to default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 on the first play, only the completion at count 1
                    // restarts the track, so it plays twice before release.
                    int lastTrack = 2;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            // 01 is octal for 1. Resetting the count and clearing the field lets
                            // the next Play start over with a fresh player.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn622); // Read the contents to the InputStream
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

        // Compiled as a regular expression. The commas are literal and there are no
        // metacharacters, so the title matches as written; adding one would change the match.
        String scrtitle = "622 - Come, Come, Ye Saints";
        int mytitlecolor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the light-theme title colour when no saved colour exists for this key.
        int fetchtitlecolor = appPrefs.getInt("last_titletextcolor", mytitlecolor);
        // Offsets are taken from the returned string, so hymnText must contain that same text for
        // the spans to fit.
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

            // The saved colour span is added last, over the theme colour on the same range.
            // Failures are only logged, so the loop keeps going.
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
        // Opens hymn 621 and finishes this activity so it leaves the back stack.
        startActivity(new Intent(this,Hymn621.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Unlike the left swipe, this keeps the activity on the back stack beneath hymn 623.
        startActivity(new Intent(this,Hymn623.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
