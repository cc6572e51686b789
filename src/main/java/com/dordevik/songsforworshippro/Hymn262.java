/*
 * Shows hymn 262 with a styled title and plays its recording once per tap, as one screen in a
 * chain of hymn activities. onCreate finds the title in the raw text with a regex and puts colour
 * and bold spans on the inherited hymnText at the match offsets before showing it. Play creates a
 * MediaPlayer when needed, and its completion listener releases it after one pass. Swipes open
 * hymn 261 or hymn 263.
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

public class Hymn262 extends HymnsSuperClass {

    /**
     * Reads the raw resource into a byte buffer and decodes it with the default charset; on an
     * IOException, the bytes read so far are returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn262);
        ByteArrayOutputStream ous = null;
        try {
            ous = new ByteArrayOutputStream();
            int len;
            while ((len=inputStream.read()) != -1) {
                ous.write(len);
            }
            inputStream.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        return ous.toString();
    }

    /**
     * super.onCreate precedes any use of the inherited fields below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The saved last_titletextcolor wins; the texttitlecolor resource is the default.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",
                titleTextColor);
        //get ancientRegExp to match against.
        String ancientTitleRegExp = "262 - Sweet, Sweet Spirit";
        // The comma and spaces are literal in a regex, so this matches the heading as written in
        // any letter case.
        Pattern ancientTitlePattern =
                Pattern.compile(ancientTitleRegExp, Pattern.CASE_INSENSITIVE);
        // Offsets from this fresh read are used on hymnText, so both must contain the same text.
        Matcher ancientTitleMatcher =
                ancientTitlePattern.matcher(readHymnText());
        while(ancientTitleMatcher.find()) {
            // The theme check selects the resource colour for the first colour span.
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(
                        new ForegroundColorSpan(
                                getResources().getColor(R.color.darkmodetitlecolor)),
                        ancientTitleMatcher.start(),
                        ancientTitleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(
                        new ForegroundColorSpan(
                                getResources().getColor(R.color.texttitlecolor)),
                        ancientTitleMatcher.start(),
                        ancientTitleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            //apply bold style to Titles.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    ancientTitleMatcher.start(),
                    ancientTitleMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Added after the theme span over the same range; any failure here is logged without
            // stopping the loop.
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor),
                        ancientTitleMatcher.start(),
                        ancientTitleMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch(Exception e) {
                String TAG_TITLE = "TAG-titile text";
                Log.e(TAG_TITLE, String.valueOf(e));
            }
        }
        // setup the hymnTextView to display spannable texts.
        hymnTextView.setText(hymnText);
    }

    //start the MediaPlayer and set OnCompletionListener
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing happens to playback until userTouched is set.
        if(userTouched) {
            // A new player is made only when the field is null, which the listener ensures after
            // each full play.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song262);
                // setPlaybackParams requires API 23.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount 1, the first completion hits playCount == 1, resets it and
                    // releases the player, so the song plays once per tap.
                    int verseCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(playCount < verseCount) {
                            playCount++;
                            // The outer field is named explicitly because the callback parameter
                            // shadows it.
                            Hymn262.this.mediaPlayer.seekTo(0);
                            Hymn262.this.mediaPlayer.start();
                        } else if(playCount == verseCount) {
                            playCount = 1;
                            Hymn262.this.mediaPlayer.release();
                            Hymn262.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    //implement left to right gesture.
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent previousActivity = new Intent(this, Hymn261.class);
        // Finishing after starting hymn 261 removes this screen from the back stack.
        startActivity(previousActivity);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    //implement right to left gesture.
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent nextActivity = new Intent(this, Hymn263.class);
        // Not finished, so back from hymn 263 returns here.
        startActivity(nextActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
