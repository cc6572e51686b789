/*
 * Presents hymn 43 through HymnsSuperClass. onCreate reads the lyrics with readHymnText, locates
 * the zero-padded title in them, and applies color and bold spans to that range of hymnText before
 * showing it. Play makes a MediaPlayer for the song file when none exists, and its completion
 * listener replays the file until playCount reaches six before releasing it. Swipes go to hymns 42
 * and 44.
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

public class Hymn43 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {//only if the current toggle state is true-"ON" then play the song file
            // A player is made only if the field is null, so repeated Play presses reuse it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song43l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Six passes: from playCount 1, the completions at 1 through 5 add one and
                    // restart the file, and the one at 6 releases the player.
                    int partCount = 6;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < partCount){
                            playCount++;
                            Hymn43.this.mediaPlayer.seekTo(0);
                            Hymn43.this.mediaPlayer.start();
                        }
                        else if (playCount == partCount){
                            // Reset to 1 for the next run; a playCount above partCount would match
                            // neither branch and leave the player allocated.
                            playCount = 1;
                            Hymn43.this.mediaPlayer.release();
                            Hymn43.this.mediaPlayer = null;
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
        InputStream lyricsStream = getResources().openRawResource(R.raw.hymn43);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int j;
        try {
            // Copies byte by byte until read returns -1, so an empty file gives an empty string.
            j = lyricsStream.read();
            while (j != -1) {
                byteArrayOutputStream.write(j);
                j = lyricsStream.read();
            }
            lyricsStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Uses the platform default charset; after an IOException the bytes read so far are
        // returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int finalColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        //Set the Hymn Title's font text color according to the option selected by user
        Pattern theTitlePattern = Pattern.compile("043 - When Morning Gilds the Skies", Pattern.CASE_INSENSITIVE);
        // The pattern includes the leading zero of 043, so the text must spell it that way. Match
        // offsets from this fresh copy of the lyrics are applied to hymnText.
        Matcher titleMatcher = theTitlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The saved title color is laid over the theme color set above on the same range.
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
        // Going back to hymn 42 finishes this activity; the forward move to 44 below keeps it on
        // the back stack.
        Intent intent = new Intent(this, Hymn42.class);
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(this, Hymn44.class);
        startActivity(intent);
        Log.i("TAG","Right to Left");
        // Placed after startActivity so the right-to-left slide animations apply.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
