/*
 * Shows hymn 259 with a styled title and plays its recording, as one activity in a chain of hymn
 * screens. onCreate finds the title in the raw text by regex and puts colour and bold spans on the
 * inherited hymnText at those offsets, then shows it. Play creates a MediaPlayer on demand and
 * replays it until playCount reaches three, then releases it. Swipes open hymn 258 or hymn 260.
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

public class Hymn259 extends HymnsSuperClass {

    /**
     * Copies the raw resource byte by byte into memory and decodes it with the default charset. On
     * an IOException, the partial text read so far is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn259);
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
     * super.onCreate comes first because everything below reads inherited fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The stored colour preference wins over the texttitlecolor resource, which is used only
        // when none is stored.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",
                titleTextColor);
        //get ancientRegExp to match against.
        String ancientTitleRegExp = "259 - Draw Us in the Spirit's Tether";
        // The apostrophe and spaces in the title are literal in a regex, so this finds the heading
        // in any letter case.
        Pattern ancientTitlePattern =
                Pattern.compile(ancientTitleRegExp, Pattern.CASE_INSENSITIVE);
        // Offsets are taken from a freshly read string and applied to hymnText, so both must hold
        // identical text.
        Matcher ancientTitleMatcher =
                ancientTitlePattern.matcher(readHymnText());
        while(ancientTitleMatcher.find()) {
            // The dark-mode check picks between the two resource title colours for the first span.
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

            // The saved colour is added last over the same range, and any failure is only logged.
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
        // A tap does nothing to playback unless userTouched is true.
        if(userTouched) {
            // The player is built only when none exists, so repeated taps reuse it.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song259l);
                // Playback parameters can only be set on API 23 and above.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the listener restarts the track at 1→2 and 2→3,
                    // then at 3 resets playCount to 1 and releases, giving three plays in all.
                    int verseCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(playCount < verseCount) {
                            playCount++;
                            // The outer field is named explicitly because the callback parameter
                            // shadows it.
                            Hymn259.this.mediaPlayer.seekTo(0);
                            Hymn259.this.mediaPlayer.start();
                        } else if(playCount == verseCount) {
                            playCount = 1;
                            Hymn259.this.mediaPlayer.release();
                            // Clearing the field makes the next Play build a new player.
                            Hymn259.this.mediaPlayer = null;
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
        Intent previousActivity = new Intent(this, Hymn258.class);
        // Finishing here keeps this hymn off the back stack after moving to hymn 258.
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
        Intent nextActivity = new Intent(this, Hymn260.class);
        // No finish here, so back navigation returns to this hymn from 260.
        startActivity(nextActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
