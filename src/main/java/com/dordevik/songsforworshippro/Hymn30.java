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

/**
 * One screen per hymn: it loads this hymn's lyric and audio resources, styles the title, and
 * swipes to hymns 29 and 31.
 */
public class Hymn30 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Start playback
        speedFab.setVisibility(View.VISIBLE);
        // Playback requires a user touch; otherwise only the speed control appears.
        if (userTouched) {
            // Initialize mediaPlayer if it's not already initialized.
            if (mediaPlayer == null) {
                // A player is created only when none exists, so repeated taps resume it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song30l);
                // Support for API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, a value of 3 gives three plays in total.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A playCount above 3 matches neither branch and leaves the player
                        // unreleased.
                        if (playCount < repeatCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // The player is released and set to null so the next Play recreates
                            // it.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts a new player or resumes a paused one.
            mediaPlayer.start();
        }
    }

    /**
     * Decodes the raw bytes with the default charset; a read error returns whatever was read so
     * far.
     */
    @Override
    public CharSequence readHymnText() {
        //Query inherited method
        super.readHymnText();
        // Create an InputStream for the raw hymn resource
        InputStream is = getResources().openRawResource(R.raw.hymn30);
        // Create a Byte Array stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Bytes are copied one at a time until read returns -1.
            int i = is.read();
            while (i != -1){
                baos.write(i);
                i = is.read();
            }
            // An exception skips this close.
            is.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        // Get the string from the buffer
        String lyrics = baos.toString();
        return lyrics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set text colors
        int deftextColor = getResources().getColor(R.color.texttitlecolor);
        final int textColor = appPrefs.getInt("last_titletextcolor", deftextColor);
        //Set title colors
        Pattern titlepattern = Pattern.compile("030 - Holy God, We Praise Your Name", Pattern.CASE_INSENSITIVE);
        Matcher m = titlepattern.matcher(readHymnText());
        // Offsets index the freshly read text and must line up with hymnText.
        while (m.find()) {
            //Set colorfor hymn title
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            //Set bold style for hymn title
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //Set the saved title text color from SharedPrefs
            try {
                // The saved colour span is added after the theme colour span on the same range.
                hymnText.setSpan(new ForegroundColorSpan(textColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ce) {
                Log.e("TAG-titile text", String.valueOf(ce));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        //Query the superclass' onLeftToRIght method
        super.onLeftToRight(v);
        //Start the previous hymn
        startActivity(new Intent(this, Hymn29.class));
        //End this activity/class
        this.finish();
        // This screen is finished before the transition when moving back.
        Log.i("TAG", "Left to Right");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        //Query the superclass' onRightToLeft method
        super.onRightToLeft(v);
        //Start the next hymn
        startActivity(new Intent(this, Hymn31.class));
        // This screen is not finished, so Back from hymn 31 returns here.
        Log.i("TAG", "Right to Left");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
