/*
 * Shows hymn 616. It loads the hymn's raw text, bolds and colors each match of the title, sets the
 * styled text on the view, swipes to hymns 615 or 617, and plays the tune verseCount times.
 * onCreate reads the text only to search it, then puts spans on the inherited hymnText at the
 * offsets it found. Play and its completion listener share the inherited mediaPlayer and playCount
 * fields.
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

public class Hymn616 extends HymnsSuperClass {

    @Override
    public CharSequence  readHymnText() {
        // The superclass result is discarded.
        super.readHymnText();
        InputStream stream = getResources().openRawResource(R.raw.hymn616);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies the stream byte by byte until read returns -1 at end of stream.
            i = stream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = stream.read();
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset; after an IOException it returns only the
        // bytes copied so far.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colorTitle = getResources().getColor(R.color.texttitlecolor);
        // Uses the theme title color when nothing is saved under this key.
        int titleLastColor = appPrefs.getInt("last_titletextcolor", colorTitle);
        String hymnTitle = "616 - Soldiers of Christ, Arise";
        // The title is compiled as a case-insensitive regex; none of its characters act as regex
        // operators here, so it matches literally.
        Matcher hymnTitSearcher = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE)
                .matcher(readHymnText());
        while (hymnTitSearcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Offsets come from the freshly read text, so they fit hymnText only while it
                // holds that same text.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        hymnTitSearcher.start(), hymnTitSearcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        hymnTitSearcher.start(), hymnTitSearcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    hymnTitSearcher.start(), hymnTitSearcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // add a color to each title
            try {
                // Adds the saved color over the same range after the theme color; a failure is
                // logged and the loop moves on to the next match.
                hymnText.setSpan(new ForegroundColorSpan(titleLastColor),
                        hymnTitSearcher.start(), hymnTitSearcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // add the highlighted items to the TextView
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn616.this, Hymn615.class));
        // Finishing drops this hymn from the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish() here, so this hymn stays on the back stack under the next one.
        startActivity(new Intent(Hymn616.this, Hymn617.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Plays only once userTouched is set; the speed button is shown either way.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song616l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, completions move it to 2, 3 and then 4,
                    // restarting the tune each time, so it plays four times before the release
                    // branch.
                    int verseCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // replay the tune once per verse, then release the player
                        if (playCount < verseCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            playCount = 1; // reset play count.
                            mediaPlayer.release();
                            // Nulling the field makes the next Play create a new player, and
                            // playCount is back at 1 for that run.
                            mediaPlayer = null;
                        }
                    }
                });
            }

            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }

    }
}
