/*
 * Displays hymn 913 and plays its tune, looping the recording a set number of times. onCreate
 * reads the raw lyrics with readHymnText, searches them for the title ignoring case, and styles
 * every hit in the inherited hymnText with theme color, bold and the saved title color before
 * handing it to hymnTextView. Play keeps a single MediaPlayer in the inherited field and counts
 * plays in the inherited playCount. Swiping opens hymns 912 or 914.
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

public class Hymn913 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        // userTouched gates playback; the speed button is shown even when it is false.
        if (userTouched) {
            // Reusing an existing player means a second tap resumes it rather than starting
            // another copy.
            if (mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song913l);

                // set the desired parameters, such as speed and pitch
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // lastTrack 3 with playCount starting at 1: the count goes 1 to 2 and 2 to 3
                    // with a restart each time, then at 3 it resets to 1 and the player is
                    // released and cleared. A count already above 3 fits neither branch and
                    // playback simply ends.
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if (playCount < lastTrack) {//check for the last track of the song before looping
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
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
        // The superclass call runs first, but what it returns is not used.
        super.readHymnText();
        // InputStream object using a getResources function
        InputStream inputStream = getResources().openRawResource(R.raw.hymn913);


        // Taking the text from a stream
        // First we declare a OutputStream object "byteArrayOutputStream" to create byte arrays
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i = 0;
        try {
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();//do not close a Byte Array since its operations do not
            // fail if an IOexception occurs
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Uses the platform default charset; on an IOException the text read before the failure,
        // which may be empty, comes back.
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defValue = getResources().getColor(R.color.texttitlecolor);
        // The saved title color, or the texttitlecolor resource if none is stored.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defValue);

        String songTitle = "913 - Who Would True Valor See";// String to be found
        Pattern p = Pattern.compile(songTitle, Pattern.CASE_INSENSITIVE);// Search the String irrespective of case
        // Offsets are taken from the resource text and applied to hymnText, which must therefore
        // carry the identical characters.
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
                // Applied after the theme-based span on the same range, layering the saved color
                // over it; exceptions are only logged.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        this.hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // The backward swipe finishes this screen after starting 912; the forward one keeps it
        // open beneath 914.
        Intent _previous = new Intent(this, Hymn912.class);
        startActivity(_previous);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent _next = new Intent(this, Hymn914.class);
        startActivity(_next);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
