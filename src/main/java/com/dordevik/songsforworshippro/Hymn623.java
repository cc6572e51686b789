/*
 * Shows hymn 623. onCreate lets the superclass set up, pulls the lyrics from a raw resource
 * through readHymnText, and then makes every case-insensitive match of the title bold and coloured
 * in hymnText before showing it in hymnTextView. Play runs the hymn's audio through the shared
 * mediaPlayer, repeating it until the shared playCount reaches a limit and then releasing it.
 * Swipes open hymn 622 or 624 with slide animations.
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

public class Hymn623 extends HymnsSuperClass {

   @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            // A new player is created only when the field is null; otherwise the start below
            // resumes the existing player rather than adding another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song623l);
                // setPlaybackParams is available only from API 23, so older devices keep default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // 05 is octal for 5. Starting from playCount 1, completions at counts 1
                    // through 4 replay from the beginning, giving five plays in total.
                    int lastTrack = 05;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            // Setting the count back to 1 and nulling the field lets the next Play
                            // build a new player and count afresh.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn623); // Read the contents to the InputStream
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

        // Compiled as a regex with no metacharacters, so it matches literally; adding one, such as
        // a question mark, would change matching.
        String scrtitle = "623 - I Will Follow Thee";
        int mytitlecolor = getResources().getColor(R.color.texttitlecolor);
        // Uses the light-theme title colour when no colour is saved under this key.
        int fetchtitlecolor = appPrefs.getInt("last_titletextcolor", mytitlecolor);
        // The match offsets index the returned string, so hymnText must hold identical text for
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

            // The user's colour is applied after the theme colour over the same range. An
            // exception is logged and later matches are still processed.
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
        // Returns to hymn 622 and finishes this activity, so it is removed from the back stack.
        startActivity(new Intent(this,Hymn622.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This activity is not finished, so it stays on the back stack under hymn 624.
        startActivity(new Intent(this,Hymn624.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
