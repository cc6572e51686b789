/*
 * Displays hymn 427 as a HymnsSuperClass activity. The lyrics come from readHymnText, and the
 * title line found in them gets theme and user colors plus bold over the same range of hymnText,
 * which hymnTextView then shows. Play keeps one MediaPlayer in the shared mediaPlayer field,
 * replays the song file until playCount reaches partCount, and then frees it. Swipes lead to hymns
 * 426 and 428.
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

public class Hymn427 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown whenever Play is pressed, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {//only if the current toggle state is true-"ON" then play the song file
            if (mediaPlayer == null) {
                // A player is only created when the field is null, so repeated Play calls here
                // never stack a second one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song427l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four passes: from playCount 1, the completions at 1, 2 and 3 add one and
                    // replay, and the fourth releases the player.
                    int partCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < partCount){
                            playCount++;
                            Hymn427.this.mediaPlayer.seekTo(0);
                            Hymn427.this.mediaPlayer.start();
                        }
                        else if (playCount == partCount){
                            // Resetting to 1 lets the next run play all passes again; a playCount
                            // above partCount would match neither branch and keep the player.
                            playCount = 1;
                            Hymn427.this.mediaPlayer.release();
                            Hymn427.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        //Read hymn text from the text file using a byte array output stream
        InputStream lyricsStream = getResources().openRawResource(R.raw.hymn427);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int j;
        try {
            // Reads byte by byte until -1 marks the end of the resource.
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
        int finalColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        //Set the Hymn Title's font text color according to the option selected by user
        Pattern theTitlePattern = Pattern.compile("427 - No Night There", Pattern.CASE_INSENSITIVE);
        // Searches a fresh copy of the lyrics ignoring case; the match offsets are then used on
        // hymnText, which must hold the same text.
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
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // The back swipe opens hymn 426 and finishes this activity, removing it from the back
        // stack.
        Intent intent = new Intent(this, Hymn426.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // The forward swipe opens hymn 428 but keeps this activity, so Back returns here.
        Intent intent = new Intent(this, Hymn428.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
