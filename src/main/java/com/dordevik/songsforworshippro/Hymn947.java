/*
 * Shows hymn 947 with its title styled, plays its tune three times, and links to hymns 946 and 948
 * by swipe. onCreate searches the raw lyric text from readHymnText for the title, ignoring case,
 * and attaches a theme color, bold and the saved color to each match in hymnText. Play keeps at
 * most one MediaPlayer at a time. Its completion listener uses the shared playCount to restart the
 * tune until the third pass, then releases the player and clears the field. A forward swipe keeps
 * this screen on the back stack, and a backward swipe finishes it.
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

public class Hymn947 extends HymnsSuperClass {

    @Override
    //<editor-fold defaultstate="collapsed" desc="onCreate method">
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // The stored title color is read, with the resource title color as the fallback when none
        // is stored.
        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);//fetch saved/last user set title text color

        Pattern patternTitle = Pattern.compile("947 - We'll Tarry by the Living Waters",Pattern.CASE_INSENSITIVE);
        // The spans use offsets found in the text returned by readHymnText, so hymnText must hold
        // exactly the same characters for them to land on the title.
        Matcher matcherTitle = patternTitle.matcher(readHymnText());

        while (matcherTitle.find()) {
            //title text color
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            //title text style
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            // This span is added last over the title range, so it covers the theme color. A
            // setSpan that throws on offsets outside hymnText is logged, and the loop goes on.
            try{
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), matcherTitle.start(), matcherTitle.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
            }
            catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Set after the loop so the view gets the fully styled text at once.
        hymnTextView.setText(hymnText);
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="readHymnText method">
    public CharSequence readHymnText() {
        // Only the side effects of the superclass version matter; its result is not used.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(R.raw.hymn947);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Bytes from 0 to 255 are copied one by one until read() returns -1 at end of stream.
            // An empty resource yields an empty string.
            i = is.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // The exception is printed and swallowed, so the text read up to the failure is
            // returned.
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="Play method">
    public void Play(View v) {
        // The speed button is made visible before the userTouched check, so it shows even when
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched == true) {

            // When a player already exists, creation is skipped and it is resumed below.
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(Hymn947.this, R.raw.song947l);

                //set the playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is available only from API 23, so older devices use normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    // If playCount starts at 1, completions at counts 1 and 2 restart the tune.
                    // The completion at count 3 equals totalPlays and ends playback, so the tune
                    // plays three times.
                    int totalPlays = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // A playCount above 3 matches neither branch, so the player is left
                        // untouched.
                        if (playCount < totalPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == totalPlays){
                            // The counter goes back to 1 for the next run, and the field is nulled
                            // so the next Play builds a new player instead of using the released
                            // one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts the player just created or resumes the existing one.
            mediaPlayer.start();
        }
    }
    //</editor-fold>

    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // This screen is not finished, so pressing back from 948 returns here.
        startActivity(new Intent(Hymn947.this, Hymn948.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // This screen is finished after opening 946, so backward swipes do not leave extra screens
        // on the stack.
        startActivity(new Intent(Hymn947.this, Hymn946.class)); finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
