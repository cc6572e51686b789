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
 * swipes to hymns 295 and 297.
 */
public class Hymn296 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed control is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        // Start playback
        if (userTouched) {
            // Initialize mediaPlayer if it's not already initialized.
            if (mediaPlayer == null) {
                // A player is built only when none exists, so a tap during playback resumes the
                // same player instead of stacking a second one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song296l);
                // Support for API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount reset to 1 below, a value of 5 plays the track five times:
                    // four restarts, then release.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount is already above repeatCount, neither branch runs and the
                        // player is kept but not released.
                        if (playCount < repeatCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // The player is released and nulled so the next Play builds a fresh
                            // one and the count starts over.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This runs for both a new player and an existing one, so it also resumes a paused
            // track.
            mediaPlayer.start();
        }
    }

    /**
     * Returns the raw lyric bytes decoded with the platform default charset, or whatever was read
     * before an IOException.
     */
    @Override
    public CharSequence readHymnText() {
        //Query inherited method
        super.readHymnText();
        // Create an InputStream for the raw hymn resource
        InputStream is = getResources().openRawResource(R.raw.hymn296);
        // Create a Byte Array stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The stream is read one byte at a time until read returns -1 at the end.
            int i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }
            // On an IOException this close is skipped and the stream stays open.
            is.close();
        } catch (IOException e) {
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
        Pattern titlepattern = Pattern.compile("296 - Lord, I'm Coming Home", Pattern.CASE_INSENSITIVE);
        // The pattern is a regular expression, so title characters with regex meaning would need
        // escaping; matching ignores case.
        Matcher m = titlepattern.matcher(readHymnText());
        // Offsets come from freshly read text, so they are valid only while hymnText holds that
        // same text.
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
                // This span covers the same range as the theme colour span and is added after it,
                // carrying the saved preference colour.
                hymnText.setSpan(new ForegroundColorSpan(textColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ce) {
                Log.e("TAG-titile text", String.valueOf(ce));
            }
        }
        hymnTextView.setText(hymnText);
    }

    //This class overrides HymnsSuperClasses onLeftToRight method to transition
    //to the previous hymn class
    @Override
    public void onLeftToRight(View v) {
        //Query the superclass' onLeftToRIght method
        super.onLeftToRight(v);
        //Start the previous hymn
        startActivity(new Intent(this, Hymn295.class));
        //End this activity/class
        this.finish();
        // finish runs before the transition so this screen leaves the back stack when moving back.
        Log.i("TAG", "Left to Right");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    // This class overrides HymnsSuperClasses onRightToLeft method to
    // transition to the subsequent hymn class
    @Override
    public void onRightToLeft(View v) {
        //Query the superclass' onRightToLeft method
        super.onRightToLeft(v);
        //Start the next hymn
        startActivity(new Intent(this, Hymn297.class));
        // This activity is not finished, so Back returns here from hymn 297.
        Log.i("TAG", "Right to Left");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
