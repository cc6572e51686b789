/*
 * Shows hymn 47: the raw hymn text is read into a string, every case-insensitive match of its
 * title gets a colour and a bold style in hymnText, and hymnTextView then shows the result. Play
 * repeats the hymn's audio through the shared mediaPlayer and playCount fields. Left and right
 * swipes open hymn 46 and hymn 48.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn47 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // The speed control appears on each tap, even when userTouched is false and nothing
        // starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song47lk);
                // Playback parameters such as speed can only be set from API 23 (M); older devices
                // play at the normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, the completions at 1, 2 and 3 each add one and restart;
                    // the completion at 4 resets the count and frees the player, giving four
                    // plays.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack)
                        { // Play the song 4 times
                            playCount++;
                            mediaPlayer.seekTo(0); // Set it to the beginning
                            mediaPlayer.start();
                        }
                        else if (playCount == lastTrack)
                        {
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling after release makes the next Play build a new player instead
                            // of starting a released one.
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
        super.readHymnText();
        // The resource is opened again on each call, so the text is reread every time.
        InputStream in_s = getResources().openRawResource(R.raw.hymn47);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ctr;
            while ((ctr = in_s.read()) != -1) {
                byteArrayOutputStream.write(ctr);
            }
            in_s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor1 = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor1);
        // The title carries a leading zero, so text reading "47 - God" without it would not match
        // and would stay unstyled.
        Pattern titlePattern = Pattern.compile("047 - God, Who Made the Earth and Heaven", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find())
        {
            // The theme colour is set first; the saved colour added further down covers the same
            // range.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Title color for dark mode
            }

            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // Default title color
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // And make it bold
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor), titleMatcher.start(), titleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);    // Then apply the saved title color

            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Called once after the loop, so the view gets the text with every title match already
        // styled.
        hymnTextView.setText(hymnText);
    }
    // Slide to the right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Finishing here keeps backward swipes from stacking screens.
        startActivity(new Intent(this, Hymn46.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // Slide to the left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish here, so Back from hymn 48 returns to this screen.
        startActivity(new Intent(this, Hymn48.class));
        Log.i("TAG", "Right to Left");
        // Animate the sliding
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
