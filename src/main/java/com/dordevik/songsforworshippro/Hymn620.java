/*
 * Shows hymn 620. onCreate lets the superclass set up, loads the lyrics from a raw resource via
 * readHymnText, then bolds and colours every case-insensitive match of the title in hymnText
 * before setting it on hymnTextView. Play runs the hymn's audio through the shared mediaPlayer,
 * repeating it until the shared playCount hits a limit and then releasing it. Swipes move to hymn
 * 619 or 621 with slide animations.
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

public class Hymn620 extends HymnsSuperClass {

   @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            // A new player is created only when the field is null; a paused player is resumed by
            // the start below instead of being duplicated.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song620lk);
                // setPlaybackParams was added in API 23; below that the track keeps its default
                // speed and pitch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // 04 is octal for 4. Starting with playCount at 1, completions at counts 1 to
                    // 3 restart the track, so it plays four times in all.
                    int lastTrack = 04;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            // The count returns to 1 and the field is cleared, so the next Play
                            // builds a fresh player.
                            playCount =01;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // create() already prepares the player, so start can follow directly.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
      super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn620); // Read the contents to the InputStream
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

        // Used as a regex pattern. The apostrophe and spaces are literal, so the title matches as
        // written; a metacharacter added here would alter matching.
        String scrtitle = "620 - On Jordan's Stormy Banks";
        int mytitlecolor = getResources().getColor(R.color.texttitlecolor);
        // Uses the light-theme title colour when no user colour has been stored under this key.
        int fetchtitlecolor = appPrefs.getInt("last_titletextcolor", mytitlecolor);
        // The spans use offsets into the string readHymnText returns, so hymnText must contain
        // that same text.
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

            // The stored colour is applied after the theme colour on the same range. Errors are
            // only logged, so the loop continues to the next match.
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
        // Opens the previous hymn and finishes this one, so it leaves the back stack.
        startActivity(new Intent(this,Hymn619.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This activity is not finished, so it remains on the back stack under hymn 621.
        startActivity(new Intent(this,Hymn621.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
