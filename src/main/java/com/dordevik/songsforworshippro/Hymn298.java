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
 * swipes to hymns 297 and 299.
 */
public class Hymn298 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Start playback
        speedFab.setVisibility(View.VISIBLE);
        // If the user has not touched, only the speed control appears.
        if (userTouched) {
            // Initialize mediaPlayer if it's not already initialized.
            if (mediaPlayer == null) {
                // Creation happens only when the player is null, so taps while a player exists
                // resume it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song298l);
                // Support for API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1 this gives four plays: restarts at counts 1, 2 and 3, then
                    // release at 4.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount is above repeatCount, no branch runs and the player is
                        // never released.
                        if (playCount < repeatCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // Release and null together force a fresh player and a fresh count on
                            // the next Play.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This also resumes a paused player, not only a new one.
            mediaPlayer.start();
        }
    }

    /**
     * Reads the whole resource into memory and decodes it with the default charset; a failed read
     * returns partial text.
     */
    @Override
    public CharSequence readHymnText() {
        //Query inherited method
        super.readHymnText();
        // Create an InputStream for the raw hymn resource
        InputStream is = getResources().openRawResource(R.raw.hymn298);
        // Create a Byte Array stream
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The loop copies single bytes until the -1 end marker.
            int i = is.read();
            while (i != -1){
                baos.write(i);
                i = is.read();
            }
            // An exception skips this close and leaves the stream open.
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
        Pattern titlepattern = Pattern.compile("298 - I Lay My Sins on Jesus", Pattern.CASE_INSENSITIVE);
        // Matching is a case-insensitive regex search, so special regex characters in the title
        // are not taken literally.
        Matcher m = titlepattern.matcher(readHymnText());
        // Spans use offsets from this freshly read text, which must match the contents of
        // hymnText.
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
                // Added after the theme span on the same range, this span carries the colour saved
                // in preferences.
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
        startActivity(new Intent(this, Hymn297.class));
        //End this activity/class
        this.finish();
        // This screen is finished first, so moving back does not stack screens.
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
        startActivity(new Intent(this, Hymn299.class));
        // This screen stays open, so Back from hymn 299 returns here.
        Log.i("TAG", "Right to Left");
        // Animation effect when a new activity starts
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
