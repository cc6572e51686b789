/*
 * Displays hymn 429 on HymnsSuperClass. The lyrics read by readHymnText are searched for the
 * title, each match is colored and made bold in hymnText, and hymnTextView is then given the
 * styled text. Play creates the MediaPlayer only when needed and sets its speed on API 23 and
 * later. A completion listener replays the song file a fixed number of times before releasing it.
 * Swipes move to hymns 428 and 430.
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

public class Hymn429 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed control appears on every Play press, whether or not playback then starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {//only if the current toggle state is true-"ON" then play the song file
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song429l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four passes: at playCount 1, 2 and 3 the count goes up by one and the file
                    // restarts, and the completion at 4 resets the count and releases the player.
                    int partCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < partCount){
                            playCount++;
                            // Seeks the finished player back to the start; Hymn429.this is needed
                            // because the parameter shares the field's name.
                            Hymn429.this.mediaPlayer.seekTo(0);
                            Hymn429.this.mediaPlayer.start();
                        }
                        else if (playCount == partCount){
                            playCount = 1;
                            Hymn429.this.mediaPlayer.release();
                            // With the field null, the next Play creates a new player.
                            Hymn429.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a fresh player, or resumes an existing one at its current position.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        //Read hymn text from the text file using a byte array output stream
        InputStream lyricsStream = getResources().openRawResource(R.raw.hymn429);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int j;
        try {
            // Reads single bytes until -1; on an IOException the text collected so far is
            // returned.
            j = lyricsStream.read();
            while (j != -1) {
                byteArrayOutputStream.write(j);
                j = lyricsStream.read();
            }
            lyricsStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title color, defaulting to texttitlecolor.
        int finalColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        //Set the Hymn Title's font text color according to the option selected by user
        Pattern theTitlePattern = Pattern.compile("429 - Jerusalem the Golden", Pattern.CASE_INSENSITIVE);
        // Offsets found in a fresh copy of the lyrics are applied to hymnText, so hymnText must
        // hold the same text.
        Matcher titleMatcher = theTitlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(finalColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text",""+e);
            }
        }
        // Set once after the loop so all spans are shown together.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn428.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        // Comes after startActivity and finish so the left slide animations are used for this
        // switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Moving forward to 430 keeps this activity on the back stack.
        Intent intent = new Intent(this, Hymn430.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
