/*
 * Shows the lyrics from the raw resource hymn37 with the title "037 - …" bolded and colored, plays
 * the raw track song37l three times per cycle, and moves to Hymn36 or Hymn38 on swipes. onCreate
 * reads the text through readHymnText and decorates the inherited hymnText before showing it in
 * hymnTextView. Play lazily creates the shared mediaPlayer, and its completion listener either
 * replays the track or releases the player and clears the field.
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

public class Hymn37 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed control is revealed on each call. Playback itself depends on userTouched.
        speedFab.setVisibility(view.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song37l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, completions at 1 and 2 replay from position 0, and the
                    // completion at 3 resets the count to 1 and releases the player: three plays
                    // in total.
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
        // The parent result is ignored. R.raw.hymn37 is copied byte by byte and decoded with the
        // platform default charset.
        super.readHymnText();
        //hymn 37 text
        InputStream is = getResources().openRawResource(R.raw.hymn37);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = is.read();

            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // The stack trace is printed and any bytes already copied are returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the fallback when the "last_titletextcolor" preference is absent.
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        //assign default title text color to a variable
        int defTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        //hymn 37
        // Find the position of the title "037 - O Sing, My Soul, Your Maker's Praise" to bold it.
        Pattern pattern = Pattern.compile("037 - O Sing, My Soul, Your Maker's Praise", Pattern.CASE_INSENSITIVE);
        // The pattern begins "037", so the text must contain that exact leading zero. The
        // apostrophe and comma are ordinary literal characters in the regex.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            // isDarkMode() selects darkmodetitlecolor or texttitlecolor for each match.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //check if user has saved a title text color
            //then use it.
            try {
                // This is layered over the theme color across the same range. Any exception is
                // logged under "TAG-titile text".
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
        // Returns to Hymn36 and finishes this activity.
        Intent intent = new Intent(this, Hymn36.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        //left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens Hymn38 without finish(), so this activity remains beneath it.
        Intent intent = new Intent(this, Hymn38.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        //right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
