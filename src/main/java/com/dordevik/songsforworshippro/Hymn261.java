/*
 * Shows hymn 261 with a styled title and plays its recording, as one activity in a linked series
 * of hymns. onCreate matches the title in the raw text with a regex and puts colour and bold spans
 * on the inherited hymnText at the match offsets before display. Play builds a MediaPlayer lazily
 * and restarts it until playCount reaches four, then releases it. Swipes open hymn 260 or hymn
 * 262.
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

public class Hymn261 extends HymnsSuperClass {

    /**
     * Pulls the raw resource into memory byte by byte and decodes it with the default charset; if
     * reading fails, the partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn261);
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
     * The superclass setup runs first, before any inherited field is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleTextColor = getResources().getColor(R.color.texttitlecolor);
        // A stored colour preference replaces the texttitlecolor resource when present.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",
                titleTextColor);
        //get ancientRegExp to match against.
        String ancientTitleRegExp = "261 - The Spirit of the Lord Revealed";
        // The title contains no regex metacharacters, so it matches the heading literally in any
        // letter case.
        Pattern ancientTitlePattern =
                Pattern.compile(ancientTitleRegExp, Pattern.CASE_INSENSITIVE);
        // Offsets from this separate read are applied to hymnText, which must hold the same text
        // for them to fit.
        Matcher ancientTitleMatcher =
                ancientTitlePattern.matcher(readHymnText());
        while(ancientTitleMatcher.find()) {
            // Dark mode uses darkmodetitlecolor, otherwise texttitlecolor, for the first span.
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

            // The saved colour goes on last over the same range, and any exception from it is only
            // logged.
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
        // Playback is gated on userTouched.
        if(userTouched) {
            // Only one player exists at a time; it is recreated after the listener nulls the
            // field.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song261);
                // setPlaybackParams is available from API 23.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, three completions each increment it and restart,
                    // and the fourth resets it to 1 and releases, so the track plays four times.
                    int verseCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(playCount < verseCount) {
                            playCount++;
                            // The outer field is named explicitly because the callback parameter
                            // shadows it.
                            Hymn261.this.mediaPlayer.seekTo(0);
                            Hymn261.this.mediaPlayer.start();
                        } else if(playCount == verseCount) {
                            playCount = 1;
                            Hymn261.this.mediaPlayer.release();
                            Hymn261.this.mediaPlayer = null;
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
        Intent previousActivity = new Intent(this, Hymn260.class);
        // Finishing here means back does not return to this screen after going to hymn 260.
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
        Intent nextActivity = new Intent(this, Hymn262.class);
        // Left unfinished, so this hymn stays under hymn 262 in the back stack.
        startActivity(nextActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
