/*
 * Drives the hymn 800 screen. onCreate pulls the lyrics from a raw resource, finds the "800" title
 * in them and colours and bolds that range in the inherited hymnText before it is displayed. Play
 * loads song800l and plays it three times per run. The media player, play counter, speed settings,
 * preferences and theme helper belong to HymnsSuperClass. Right-to-left swipes open hymn 801 on
 * top of this screen, and left-to-right swipes open hymn 799 and finish this one.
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

public class Hymn800 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button is revealed on every call, including calls where userTouched stops
        // playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player exists at most once at a time here. A repeated Play call resumes it instead
            // of creating another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn800.this, R.raw.song800l);
                // Speed control needs API 23, so earlier devices ignore playbackParams.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams); // to configure the media player playspeed.

                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This makes three plays per run. From playCount 1, the completions at 1 and 2
                    // increment and restart, and the completion at 3 ends the run.
                    int maxPlays = 3;

                    @Override
                    public void onCompletion(MediaPlayer mPlayer) {
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            // The count is restored to 1 for the next run. With the player
                            // released and set to null, Play will create a new one.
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
        // Whatever the superclass returns is dropped; only hymn800's text is returned.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn800);
        // The lyrics are copied byte by byte, then decoded by toString() using the platform
        // default charset.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            //read() method is used to reads a byte of data from the input stream.
            //It returns -1 if there is no more data because the end of the file has been reached.
            i = inputStream.read();
//check if end of file has been reached.
            while (i != -1)
            {
//write byte to the output stream
                byteArrayOutputStream.write(i);
//Then read the next byte, new pointing to the next character in the stream.
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On an I/O error the trace is printed, and the bytes gathered before it, possibly
            // none, are returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        // This is the stored title colour, or the light-theme title colour when the key has no
        // value.
        int color2 = appPrefs.getInt("last_titletextcolor", color);
        int startIndex, endIndex;
        // The positions are found here but applied to hymnText, which must hold the same
        // characters at the title's place.
        CharSequence hymnTxt = readHymnText();
        // The pattern is compiled case-insensitive, so the lower-case "cross" still matches a
        // capitalised title. Every match is styled.
        Pattern pattern = Pattern.compile("800 - Nailed To The cross", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(hymnTxt);
        while (matcher.find()) {
            startIndex = matcher.start();
            endIndex = matcher.end();
            // set text color
            if (themeHelper.isDarkMode()) {
                // A dark-mode title colour is chosen here. The inclusive flags make the span
                // absorb text inserted at either end.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // make it bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The user's colour goes on after the theme colour, over the same range. Any
            // exception, such as a range past the end of hymnText, is logged so the screen still
            // opens.
            try {
                hymnText.setSpan(new ForegroundColorSpan(color2), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Display happens once all title matches have been styled.
        hymnTextView.setText(hymnText);

    }

    //Handle rightToLeft gestures
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        // This screen remains underneath, so Back from hymn 801 returns to it.
        Intent i = new Intent(Hymn800.this, Hymn801.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        // Set straight after starting hymn 801 so that it slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    //Handle leftToright gestures
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        // This opens the hymn numbered one below.
        Intent i = new Intent(Hymn800.this, Hymn799.class);
        startActivity(i);
//Important to avoid accummulating Activities
        finish();
        Log.i("TAG", "Left to Right");
        // Hymn 799 slides in from the left as this screen leaves to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
}
