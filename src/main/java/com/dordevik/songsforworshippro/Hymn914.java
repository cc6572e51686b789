/*
 * Shows hymn 914 with its title picked out and plays the hymn recording on request. onCreate runs
 * a case-insensitive title regex over the text from readHymnText and styles each match in the
 * inherited hymnText with theme color, bold and the saved title color, then shows it. Play builds
 * the MediaPlayer once, and the completion listener restarts it until the inherited playCount
 * reaches its limit. Swipes lead to hymns 913 and 915.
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

public class Hymn914 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        // Playback waits for userTouched, but the speed button is revealed regardless.
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song914l);

                // set the desired parameters, such as speed and pitch
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, lastTrack 3 yields three plays: two completions increment
                    // and restart, and the third resets the count to 1 and releases the player so
                    // the next Play starts fresh. Counts above 3 match neither branch.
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
        // Only the raw text read below is returned; the superclass result is discarded.
        super.readHymnText();
        // InputStream object using a getResources function
        InputStream inputStream = getResources().openRawResource(R.raw.hymn914);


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
        // The platform default charset decodes the bytes; after a read failure the partial text,
        // possibly empty, is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defValue = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when no title color preference exists.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defValue);

        // The title is a regex, so the question mark is escaped: the Java literal gives \? and the
        // pattern matches a literal ?, whereas a bare ? would make the final s optional.
        String songTitle = "914 - Have You Found the Savior Precious\\?";// String to be found
        Pattern p = Pattern.compile(songTitle, Pattern.CASE_INSENSITIVE);// Search the String irrespective of case
        // Offsets come from the resource text but are used on hymnText, so both must contain the
        // same characters in the same order.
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
                // Laid over the same range after the theme span, so the saved color applies on
                // top; a failure is logged and skipped.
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
        Intent _previous = new Intent(this, Hymn913.class);
        startActivity(_previous);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // The forward swipe starts 915 without finish, leaving this screen on the back stack; the
        // backward swipe finishes it.
        Intent _next = new Intent(this, Hymn915.class);
        startActivity(_next);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
