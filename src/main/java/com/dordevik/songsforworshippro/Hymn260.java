/*
 * Shows hymn 260 with a styled title and plays its recording, as one screen in a chain of hymn
 * activities. onCreate finds the title in the raw text by regex and puts colour and bold spans on
 * the inherited hymnText at those offsets before showing it. Play builds a MediaPlayer when none
 * exists and replays it until playCount reaches four, then releases it. Swipes open hymn 259 or
 * hymn 261.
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

public class Hymn260 extends HymnsSuperClass {

    /**
     * Buffers the raw resource byte by byte and decodes it with the default charset; after an
     * IOException, the bytes read before it are returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream =
                getResources().openRawResource(R.raw.hymn260);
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
     * super.onCreate must come first, since the code below reads inherited fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleTextColor = getResources().getColor(R.color.texttitlecolor);
        // A saved last_titletextcolor overrides the texttitlecolor resource, which is only the
        // default.
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",
                titleTextColor);
        //get ancientRegExp to match against.
        String ancientTitleRegExp = "260 - Hover O'er Me, Holy Spirit";
        // The apostrophe and comma are literal in a regex, so the title matches as written,
        // case-insensitively.
        Pattern ancientTitlePattern =
                Pattern.compile(ancientTitleRegExp, Pattern.CASE_INSENSITIVE);
        // Match positions come from a fresh read and are applied to hymnText, so both strings must
        // be identical.
        Matcher ancientTitleMatcher =
                ancientTitlePattern.matcher(readHymnText());
        while(ancientTitleMatcher.find()) {
            // The current theme chooses which resource colour the first span uses.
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

            // The saved colour is applied last over the same range; any exception it raises is
            // logged and the loop continues.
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
        // Without userTouched, a tap only shows the speed button.
        if(userTouched) {
            // Reuses the existing player; a fresh one is built only after the listener has cleared
            // the field.
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song260l);
                // Speed settings are applied only on API 23 and above, where setPlaybackParams
                // exists.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at playCount 1, completions restart the track at 1→2, 2→3 and 3→4;
                    // at 4 playCount is reset to 1 and the player released, for four plays.
                    int verseCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if(playCount < verseCount) {
                            playCount++;
                            // The outer field is named explicitly because the callback parameter
                            // shadows it.
                            Hymn260.this.mediaPlayer.seekTo(0);
                            Hymn260.this.mediaPlayer.start();
                        } else if(playCount == verseCount) {
                            playCount = 1;
                            Hymn260.this.mediaPlayer.release();
                            Hymn260.this.mediaPlayer = null;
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
        Intent previousActivity = new Intent(this, Hymn259.class);
        // Finishing after launching hymn 259 drops this screen from the back stack.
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
        Intent nextActivity = new Intent(this, Hymn261.class);
        // No finish here, so pressing back from hymn 261 returns to this one.
        startActivity(nextActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
