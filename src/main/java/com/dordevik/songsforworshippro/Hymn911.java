/*
 * Shows hymn 911 with a highlighted title and plays its tune when asked. onCreate reads the raw
 * lyrics through readHymnText, finds each case-insensitive match of the title and lays color and
 * bold spans on the inherited hymnText before showing it. Play builds one MediaPlayer lazily, and
 * its completion listener replays the file while the inherited playCount is below a limit, then
 * releases the player. Swipes open hymns 910 and 912.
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

public class Hymn911 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        // The speed button is shown on every call, but playback only happens once userTouched is
        // set.
        if (userTouched) {
            // A player is built only when none exists, so later taps call start on the same player
            // and resume it.
            if (mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song911l);

                // set the desired parameters, such as speed and pitch
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, lastTrack 5 gives five plays: completions at
                    // counts 1 to 4 each bump the count and restart, and the one at 5 resets the
                    // count and releases the player. A count above 5 matches neither branch, so
                    // playback just stops and the player is kept.
                    int lastTrack = 5;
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
        // The superclass result is dropped; only the bytes read below are returned.
        super.readHymnText();
        // InputStream object using a getResources function
        InputStream inputStream = getResources().openRawResource(R.raw.hymn911);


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
        // Decodes with the platform default charset; after an IOException the bytes read so far,
        // possibly none, are returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defValue = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource when no title color has been saved.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defValue);

        String songTitle = "911 - Hear The Worlds Of Scripture";// String to be found
        Pattern p = Pattern.compile(songTitle, Pattern.CASE_INSENSITIVE);// Search the String irrespective of case
        // Offsets found in the resource text are applied to hymnText, so both must hold the same
        // characters in the same order.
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
                // Added last over the same range, so the saved color is layered after the theme
                // color; any failure here is only logged and the loop goes on.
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
        // Going back finishes this screen, while the forward swipe leaves it on the back stack.
        Intent _previous = new Intent(this, Hymn910.class);
        startActivity(_previous);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent _next = new Intent(this, Hymn912.class);
        startActivity(_next);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
