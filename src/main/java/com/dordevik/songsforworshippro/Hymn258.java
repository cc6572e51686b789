/*
 * Shows hymn 258 as styled text and plays its recording, as one screen in a chain of hymn
 * activities. onCreate reads the raw text, finds the title and every "last vs." marker by regex,
 * and puts colour and style spans on the inherited hymnText at the match offsets before showing it
 * in hymnTextView. Play builds a MediaPlayer on demand, and its completion listener replays the
 * track until playCount reaches four, then frees the player. Swipes open hymn 257 or hymn 259.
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

public class Hymn258 extends HymnsSuperClass {

    /**
     * Reads the whole raw resource one byte at a time into memory and decodes it with the platform
     * default charset through toString. If an IOException occurs, the stack trace is printed and
     * the bytes read so far are still returned.
     */
    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; only its side effects, if any, matter here.
        super.readHymnText();
        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn258);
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
     * super.onCreate runs first, before any of the inherited fields hymnText, appPrefs,
     * themeHelper and hymnTextView are read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource title colour is only the fallback; a stored last_titletextcolor preference
        // takes its place.
        int titleTextColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",
                titleTextColor);
        //get ancientRegExp to match against.
        String ancientTitleRegExp = "258 - Baptize Us Anew";
        // The title is compiled as a case-insensitive regex, and it holds no metacharacters, so it
        // matches the literal heading.
        Pattern ancientTitlePattern =
                Pattern.compile(ancientTitleRegExp, Pattern.CASE_INSENSITIVE);
        // Match offsets come from a fresh readHymnText() string, so they fit hymnText only while
        // it holds that same text; an end past its length would make setSpan throw.
        Matcher ancientTitleMatcher =
                ancientTitlePattern.matcher(readHymnText());
        while(ancientTitleMatcher.find()) {
            // The theme picks the first colour span: darkmodetitlecolor in dark mode,
            // texttitlecolor otherwise. SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge
            // join the span.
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

            // The saved colour span is added after the theme span over the same range; any
            // exception from it is logged, and the loop moves on to the next match.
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
        // Here the dot matches any character and the parentheses form a capture group, so both
        // "last vs." and "LAST VS:" match.
        String ancientChoruspRegExp = "(last vs.)";
        Pattern ancientChorusPattern =
                Pattern.compile(ancientChoruspRegExp, Pattern.CASE_INSENSITIVE);
        Matcher ancientChorusMatcher =
                ancientChorusPattern.matcher(readHymnText());
        // Each verse marker gets the same theme and saved colour spans as the title, but bold
        // italic instead of bold.
        while(ancientChorusMatcher.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(
                        new ForegroundColorSpan(
                                getResources().getColor(R.color.darkmodetitlecolor)),
                        ancientChorusMatcher.start(),
                        ancientChorusMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(
                        new ForegroundColorSpan(
                                getResources().getColor(R.color.texttitlecolor)),
                        ancientChorusMatcher.start(),
                        ancientChorusMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            //apply bold italic style to Chorus.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
                    ancientChorusMatcher.start(),
                    ancientChorusMatcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //apply the saved title color to Chorus.
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor),
                        ancientChorusMatcher.start(),
                        ancientChorusMatcher.end(),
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
        // Nothing plays until userTouched is set; the speed button is shown either way.
        if(userTouched) {
            // One player is reused across taps; a new one is made only after the listener has
            // released and cleared the last one.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song258l);
                // setPlaybackParams exists only from API 23, so older devices skip the
                // playbackParams settings.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 on the first play, completions take it 1→2→3→4 with a
                    // restart each time, so the track plays four times. The fourth completion
                    // resets playCount to 1 and releases the player. If playCount is above 4,
                    // neither branch runs.
                    int verseCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(playCount < verseCount) {
                            playCount++;
                            // The outer field is named explicitly because the callback parameter
                            // shadows it.
                            Hymn258.this.mediaPlayer.seekTo(0);
                            Hymn258.this.mediaPlayer.start();
                        } else if(playCount == verseCount) {
                            playCount = 1;
                            Hymn258.this.mediaPlayer.release();
                            Hymn258.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // For an existing paused player, this resumes from the current position.
            mediaPlayer.start();
        }
    }

    //implement left to right gesture.
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // This activity is finished after starting hymn 257, so going back does not return here.
        Intent previousActivity = new Intent(this, Hymn257.class);
        startActivity(previousActivity);
        finish();
        Log.i("TAG", "Left to Right");
        // Called right after startActivity and finish, this replaces the default transition with
        // the slide animations.
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    //implement right to left gesture.
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Unlike the left swipe, this does not call finish, so this hymn stays beneath hymn 259 in
        // the back stack.
        Intent nextActivity = new Intent(this, Hymn259.class);
        startActivity(nextActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
