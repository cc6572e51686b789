/*
 * Shows hymn 912 with its title styled and plays its recording a fixed number of times. onCreate
 * feeds the text from readHymnText to a case-insensitive title regex and, for each match, sets
 * theme color, bold and the saved title color on the inherited hymnText, then puts it in
 * hymnTextView. Play creates the MediaPlayer once and relies on the inherited playCount, which its
 * completion listener advances and resets. The swipe handlers move to hymns 911 and 913.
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

public class Hymn912 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is true, though the speed button is made visible first.
        if (userTouched) {
            if (mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song912l);

                // set the desired parameters, such as speed and pitch
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so older devices play with the
                    // player's default parameters.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 when playing starts, lastTrack 3 gives three plays:
                    // completions at 1 and 2 increment and restart, and the completion at 3 sets
                    // the count back to 1 and releases. Nulling the field lets the next Play build
                    // a new player.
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
        // Its return value is ignored; this method returns only the raw resource text.
        super.readHymnText();
        // InputStream object using a getResources function
        InputStream inputStream = getResources().openRawResource(R.raw.hymn912);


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
        // Bytes become a String in the platform default charset; if reading fails partway, the
        // partial text is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defValue = getResources().getColor(R.color.texttitlecolor);
        // Uses the stored title color, or texttitlecolor when the preference is missing.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defValue);

        String songTitle = "912 - Almost Persuaded";// String to be found
        Pattern p = Pattern.compile(songTitle, Pattern.CASE_INSENSITIVE);// Search the String irrespective of case
        // The match is made on a fresh read of the resource, while spans go on hymnText, so its
        // text must match the resource exactly or the offsets land elsewhere.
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
                // Set after the theme span over the same characters; an exception is logged and
                // the remaining matches are still styled.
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
        Intent _previous = new Intent(this, Hymn911.class);
        startActivity(_previous);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // The forward swipe does not call finish, so this screen stays on the back stack beneath
        // 913.
        Intent _next = new Intent(this, Hymn913.class);
        startActivity(_next);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
