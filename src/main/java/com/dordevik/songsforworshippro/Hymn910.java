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

/**
 * One hymn screen: plays song910l, shows hymn910 with its title highlighted, and swipes to Hymn909
 * or Hymn911.
 */
public class Hymn910 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is only built when none exists, so repeated taps resume the same instance
            // rather than stacking players.
            if (mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song910l);

                // set the desired parameters, such as speed and pitch
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams needs API 23 (M); older devices play at normal speed and
                    // pitch.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The player loops until playCount reaches 4, so this hymn's audio is heard
                    // four times before the player is released.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        // playCount is shared state from the superclass; a value above lastTrack
                        // matches neither branch, so the player stays alive and is not released.
                        if (playCount < lastTrack) {//check for the last track of the song before looping
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            // Reset to 1, not 0, so the next Play counts the first run as track
                            // one again.
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling lets the next Play build a fresh player instead of starting
                            // a released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // Runs for both a new and an existing player; nothing happens unless userTouched is
            // set.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // InputStream object using a getResources function
        InputStream inputStream = getResources().openRawResource(R.raw.hymn910);


        // Taking the text from a stream
        // First we declare a OutputStream object "byteArrayOutputStream" to create byte arrays
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i = 0;
        try {
            // Reads one byte at a time until -1 marks the end of the raw resource.
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();//do not close a Byte Array since its operations do not
            // fail if an IOexception occurs
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset; an IOException mid-read still
        // returns whatever was read so far.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defValue);

        // Creeate a string for the Song Title
        String songTitle = "910 - Crowded Is Your Heart With Care";// String to be found
        // The title is compiled as a regex, so any metacharacter in it must be escaped.
        Pattern p = Pattern.compile(songTitle, Pattern.CASE_INSENSITIVE);// Search the String irrespective of case
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                //condition run when we are in dark mode
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Change the font thickness/weight
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); // Mark found string Bold
            try {
                // Added after the theme colour, so the saved title colour from preferences covers
                // it when both apply.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        // hymnText is set here whether or not the title was found.
        this.hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Going back finishes this screen so back-swipes do not pile up activities.
        Intent _previous = new Intent(this, Hymn909.class);
        startActivity(_previous);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Forward navigation leaves this screen on the back stack, unlike the backward swipe.
        Intent _next = new Intent(this, Hymn911.class);
        startActivity(_next);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
