/*
 * Shows hymn 293 on top of HymnsSuperClass. readHymnText loads raw resource hymn293, and onCreate
 * locates the title in that text and puts colour and bold spans on the inherited hymnText for
 * hymnTextView. Play runs song293l four times, then releases it. The inherited mediaPlayer and
 * playCount fields are what Play and the completion listener share.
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

public class Hymn293 extends HymnsSuperClass {

    /**
     * Reads the raw resource byte by byte and decodes the collected bytes with the default
     * charset. An IOException prints a trace, and the partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn293);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before anything else, since every field used afterwards is inherited and unset
        // here.
        super.onCreate(savedInstanceState);
        //Title
        String title = "293 - Heavenly Father, Bless Us Now";
        //get the title color from sp
        int titleColorDefault = getResources().getColor(R.color.texttitlecolor);
        int titleColor = appPrefs.getInt("last_titletextcolor",titleColorDefault);
        // Case-insensitive regex from the title text; no character in this title is a
        // metacharacter.
        Pattern titlePattern = Pattern.compile(title, Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        // Every title occurrence is given the theme colour, bold and then the preference colour on
        // the same span range.
        while(titleMatcher.find()){
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(),titleMatcher.end(), Spannable
                                .SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.texttitlecolor)),
                        titleMatcher.start(),titleMatcher.end(), Spannable
                                .SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    titleMatcher.start(),titleMatcher.end(), Spannable
                            .SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // As the last colour span applied, this one wins over the theme colour; failures
                // are only logged.
                hymnText.setSpan(new ForegroundColorSpan(titleColor),
                        titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text",String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void Play(View view){
        //show fab
        speedFab.setVisibility(View.VISIBLE);
        // When userTouched is false, only speedFab becomes visible.
        if(userTouched){
            // The player is created only when the field is null, so a later tap starts the same
            // instance.
            if (mediaPlayer == null) {
                // Create a media player and set the song resource to start playing
                mediaPlayer = MediaPlayer.create(this, R.raw.song293l);
                //set the audio to play in PlaybackParams
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is available from API 23 (M).
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int partCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1 and partCount 4, three completions increment and
                        // replay. The fourth finds 4 equal to 4 and releases, for four plays.
                        // Above 4, neither branch applies.
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            playCount = 1;
                            // Clearing the field lets the next Play set up a fresh player.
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
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Goes back to hymn 292, and finish() removes this screen from the back stack.
        Intent intent = new Intent(Hymn293.this, Hymn292.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Goes forward to hymn 294 without finishing, so Back reaches this screen again.
        Intent intent = new Intent(Hymn293.this, Hymn294.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
