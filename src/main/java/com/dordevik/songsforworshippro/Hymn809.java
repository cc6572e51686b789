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
 * Screen for one hymn. Plays its tune, loads and styles its text, and handles swipes to the next
 * or previous hymn.
 */
public class Hymn809 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        // The speed button is shown on every tap, even when playback does not start.
        speedFab.setVisibility(View.VISIBLE);
        // check if view has been touched
        if (userTouched) {
            // is mediaPlayer instance null?
            if (mediaPlayer == null) {
                //instantiate the media player and provide the resource file (in res/raw)
                mediaPlayer = MediaPlayer.create(this, R.raw.song809l);
                //check android version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //set the playback speed
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Repeats the tune until playCount reaches trackCount. After a reset to 1 there
                // are 3 plays in all (1→2→3), then the player is released.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < trackCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            //start the mediaplayer
                            mediaPlayer.start();

                        } else {
                            // The player is freed only when the count equals trackCount exactly. A
                            // count already past it leaves the player alive.
                            if (playCount == trackCount) {
                                playCount = 1;
                                //now release the mediaplayer
                                mediaPlayer.release();
                                // Nulling the field makes the next Play call build a fresh player.
                                mediaPlayer = null;
                            }
                        }
                    }
                });
            }
            // Runs for both a new and an existing player. On an existing one it resumes or
            // restarts it.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        //call the superclass function
        super.readHymnText();

        //open the file containing the hymn text
        InputStream inputStream = getResources().openRawResource(R.raw.hymn809);

        //create a new bytearray output stream
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

        // Holds each byte read, or -1 at end of stream.
        int j;

        try {
            //read the content of the file till the end of file
            while ((j = inputStream.read()) != -1) {
                //write the read byte to the bytearray output stream
                bytearrayoutputstream.write(j);
            }
            //now close the input stream
            inputStream.close();
        } catch (IOException e) {
            // After a read error, whatever bytes were read so far are still returned.
            e.printStackTrace();
        }

        //return the string of the bytearray output stream
        return bytearrayoutputstream.toString();
    }


    /**
     * Colours and bolds every occurrence of the title in the hymn text, then shows the text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //get saved/default text title color
        int textTitleColor = getResources().getColor(R.color.texttitlecolor);
        int savedTitleTextColor;
        // The colour saved by the user wins. The resource title colour is used only when nothing
        // is saved.
        savedTitleTextColor = appPrefs.getInt("last_titletextcolor", textTitleColor);

        //color and bold the song title
        String line = "809 - Yield Not To Temptation";
        // The title is compiled as a regular expression, so any regex metacharacters added to it
        // would change what matches.
        Pattern p = Pattern.compile(line, Pattern.CASE_INSENSITIVE);
        // Match offsets come from a fresh read of the file but are applied to hymnText, so both
        // must hold the same characters.
        Matcher m = p.matcher(readHymnText());

        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //bold the title
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Added after the theme colour, so it is drawn over it. setSpan throws if the
                // range lies outside hymnText, and that is logged here.
                hymnText.setSpan(new ForegroundColorSpan(savedTitleTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    //method called when user swipes left to right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // This screen finishes, so going back skips it.
        startActivity(new Intent(this, Hymn808.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //method called when user swipes right to left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish here, so this hymn stays on the back stack beneath the next one.
        startActivity(new Intent(this, Hymn810.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
