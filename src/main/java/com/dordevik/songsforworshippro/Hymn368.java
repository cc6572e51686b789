/*
 * Shows the lyrics stored in the raw resource hymn368 with the title line bolded and colored, and
 * plays the raw track song368l, which repeats a fixed number of times. onCreate reads the text via
 * readHymnText and layers spans on the inherited hymnText before showing it in hymnTextView. Play
 * keeps one mediaPlayer until its completion listener releases it and sets it to null. Swipes
 * navigate to Hymn367 and Hymn369.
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

public class Hymn368 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(view.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                // setPlaybackParams exists only from API 23 (M), so older devices skip
                // playbackParams.
                mediaPlayer = MediaPlayer.create(this, R.raw.song368l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // playCount, reset to 1 at the end of each cycle, climbs 1→2→3→4 with a rewind
                    // and replay on each completion. The completion at 4 releases the player, so
                    // the track sounds four times.
                    final int maxPlays = 4;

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
            // This runs for both fresh and existing players. An existing one is started where it
            // stands rather than rebuilt.
            mediaPlayer.start(); // Start playback
        }
    }

    @Override
    public CharSequence readHymnText(){
        // The superclass call's result is unused. This version returns the full contents of
        // R.raw.hymn368 as a String.
        super.readHymnText();
        //hymn 368 text
        InputStream is = getResources().openRawResource(R.raw.hymn368);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = is.read();

            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // On failure, the stack trace is printed and the bytes read so far are still returned.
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

        //hymn 368
        // Find the position of the title "368 - Watchman, Blow the Gospel Trumpet" to bold it.
        Pattern pattern = Pattern.compile("368 - Watchman, Blow the Gospel Trumpet", Pattern.CASE_INSENSITIVE);
        // readHymnText runs again here. Its match positions become offsets into hymnText, which
        // therefore has to contain the same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is applied separately from color, so the title stays bold even if setting the
            // preferred color below fails.
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //check if user has saved a title text color
            //then use it.
            try {
                hymnText.setSpan(new ForegroundColorSpan(defTitleColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                // An exception while applying the preferred color is only logged, and the theme
                // color and bold already set remain.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        // Goes back to Hymn367, finishing this screen, with a slide from the left.
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn367.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        //left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        // Advances to Hymn369 without finishing, so Back returns here.
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn369.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        //right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
