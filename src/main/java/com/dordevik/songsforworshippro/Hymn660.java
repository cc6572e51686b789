/*
 * Displays hymn 660 as an activity built on HymnsSuperClass. Play creates its MediaPlayer on first
 * use and applies the shared speed settings; with a repeat count of 1, it releases the player
 * after one play. onCreate bolds and colors every case-insensitive match of the title in the text
 * from readHymnText, then hands hymnText to hymnTextView. Swipes go to Hymn659 or Hymn661.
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

public class Hymn660 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless the shared userTouched flag is set, but the speed button is shown
        // either way.
        if (userTouched) {
            if (mediaPlayer == null) {
                //create instance of media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song660l);
                //set media playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //stop media player after playing 1 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //set media repeat counter
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //setting auto-repeat for sound
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            //releasing resources allocated to mediaPlayer after sound finishes playing
                            playCount = 1;
                            mediaPlayer.release();
                            // The field is cleared so a later tap builds a new player instead of
                            // touching the released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The return value of the superclass call is ignored.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn660);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The resource is copied byte by byte until read returns -1, so an empty resource
            // yields an empty string.
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //default titletext color
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // appPrefs may hold a title color the user picked; without one, the texttitlecolor
        // resource is used.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        Pattern titlePattern = Pattern.compile("660 - Glory Be to the Father", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            // Dark mode picks darkmodetitlecolor, and otherwise texttitlecolor, as the base color
            // of each title match.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //setting text color for the hymnText section title
            try {
                // This span covers the same range as the theme color but is added later, so the
                // saved color is drawn over it.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is applied after all matches are styled, so the view shows the final spans.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn659.class);
        startActivity(intent);
        // This activity finishes after starting Hymn659, so going back does not return to it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn661.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
