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
 * swipes to hymns 2 and 4.
 */
public class Hymn3 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Start playback
        speedFab.setVisibility(View.VISIBLE);
        // Without a user touch, the tap only shows the speed control.
        if (userTouched) {
            // Initialize mediaPlayer if it's not already initialized.
            if (mediaPlayer == null) {
                // A player is created only if none exists; otherwise the existing one is resumed.
                mediaPlayer = MediaPlayer.create(this, R.raw.song3l);
                // Support for API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, a value of 3 plays the track three times: two
                    // restarts, then release.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount exceeds repeatCount, neither branch runs and the player is
                        // not released.
                        if (playCount < repeatCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // Releasing and nulling lets the next Play build a new player and
                            // restart the count.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This covers both a fresh start and a resume after pause.
            mediaPlayer.start();
        }
    }

    /**
     * Returns the resource decoded with the default charset, or the partial text if a read fails.
     */
    @Override
    public CharSequence readHymnText() {
        //Query inherited method
        super.readHymnText();
        // Create an InputStream for the raw hymn resource
        InputStream is = getResources().openRawResource(R.raw.hymn3);
        // Create a Byte Array stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The loop ends at the -1 end-of-stream value.
            int i = is.read();
            while (i != -1){
                baos.write(i);
                i = is.read();
            }
            // This close is skipped on an IOException.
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
        Pattern titlepattern = Pattern.compile("003 - God Himself Is With Us", Pattern.CASE_INSENSITIVE);
        Matcher m = titlepattern.matcher(readHymnText());
        // Offsets come from freshly read text that must match hymnText.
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
                // This span is added after the theme span on the same range and holds the saved
                // colour.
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
        startActivity(new Intent(this, Hymn2.class));
        //End this activity/class
        this.finish();
        // This screen is finished before moving back, so it does not stay on the stack.
        Log.i("TAG", "Left to Right");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        //Query the superclass' onRightToLeft method
        super.onRightToLeft(v);
        //Start the next hymn
        startActivity(new Intent(this, Hymn4.class));
        // This screen stays open, so Back from hymn 4 returns here.
        Log.i("TAG", "Right to Left");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
