/*
 * Shows hymn 26 with a styled title and plays its recording once per tap, within a chain of hymn
 * activities. onCreate locates the title in the raw text with a regex and puts colour and bold
 * spans on the inherited hymnText at the match offsets before display. Play lazily creates a
 * MediaPlayer, and its completion listener frees it after a single pass. Swipes open hymn 25 or
 * hymn 27.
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

public class Hymn26 extends HymnsSuperClass {

    /**
     * Reads the raw resource into a byte buffer one byte per call and decodes it with the default
     * charset; an IOException leaves whatever was read before it.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn26);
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
     * super.onCreate runs before the inherited fields are used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the saved last_titletextcolor value, falling back to the texttitlecolor resource.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",
                titleTextColor);
        //get ancientRegExp to match against.
        String ancientTitleRegExp = "026 - Praise the Lord! You Heavens Adore Him";
        // The title, leading zero included, is the pattern; "!" has no special meaning in Java
        // regex, so the heading matches literally in any case.
        Pattern ancientTitlePattern =
                Pattern.compile(ancientTitleRegExp, Pattern.CASE_INSENSITIVE);
        // Spans go onto hymnText at offsets from a separate read, so both must hold the same
        // characters.
        Matcher ancientTitleMatcher =
                ancientTitlePattern.matcher(readHymnText());
        while(ancientTitleMatcher.find()) {
            // Dark mode picks darkmodetitlecolor, light mode texttitlecolor, for the first colour
            // span.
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

            // The saved colour span follows the theme span over the same range; any exception from
            // it is only logged.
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
        // Playback starts only once userTouched is true; the speed button shows regardless.
        if(userTouched) {
            // A player is created only when the field is null, so one player serves repeated taps.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song26);
                // setPlaybackParams needs API 23 or later.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With verseCount 1 and playCount 1, the first completion takes the second
                    // branch: it resets playCount to 1 and releases, so the track plays once. A
                    // playCount of 0 would instead give one replay first.
                    int verseCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(playCount < verseCount) {
                            playCount++;
                            // The outer field is named explicitly because the callback parameter
                            // shadows it.
                            Hymn26.this.mediaPlayer.seekTo(0);
                            Hymn26.this.mediaPlayer.start();
                        } else if(playCount == verseCount) {
                            playCount = 1;
                            Hymn26.this.mediaPlayer.release();
                            Hymn26.this.mediaPlayer = null;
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
        Intent previousActivity = new Intent(this, Hymn25.class);
        // Finishing removes this hymn from the back stack when moving to hymn 25.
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
        Intent nextActivity = new Intent(this, Hymn27.class);
        // This hymn is not finished, so back from hymn 27 returns here.
        startActivity(nextActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
