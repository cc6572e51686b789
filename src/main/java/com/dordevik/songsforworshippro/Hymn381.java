/*
 * Shows one hymn page. onCreate loads the lyrics from a raw resource, styles each case-insensitive
 * match of the title line in the inherited hymnText, and displays it in hymnTextView. Play builds
 * a MediaPlayer when none exists and replays the tune from a completion listener that uses the
 * inherited playCount and mediaPlayer fields. Swiping opens the neighbouring hymns with a slide;
 * going back finishes this page, going forward leaves it open.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn381 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Apply different color to the hymn title and number
        int defaultColor = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // The saved-color span is added after the theme color span, so it sits on top; with no
        // saved value the title color resource is used.
        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", defaultColor);
        Pattern pt1 = Pattern.compile("381 - Holy Sabbath Day of Rest", Pattern.CASE_INSENSITIVE);
        // Offsets from the string read here are applied to hymnText, so both must contain the same
        // text.
        Matcher mt1 = pt1.matcher(readHymnText());
        while (mt1.find()) {
            if (themeHelper.isDarkMode())
            hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), mt1.start(), mt1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), mt1.start(), mt1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //Bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), mt1.start(), mt1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A failure is only logged, keeping the theme color and bold spans.
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), mt1.start(), mt1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                String Tag = "TAG-titile text";
                Log.e(Tag, String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        //Hymn text
        InputStream is = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn381);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // On a read error the bytes already copied are returned, which may be an empty string.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
    @Override
    public void Play(View view) {
        //MediaPlayer
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            //To play the song
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song381l);

                // setPlaybackParams exists only from API 23, so older devices skip the speed
                // setting.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Play the song four times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount starting at 1, the first three completions raise it to 2, 3
                    // and 4 and restart the tune. The fourth completion finds 4 equal to maxPlays,
                    // giving four plays in all.
                    int maxPlays = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            // Resetting to 1 readies the next cycle; a count above maxPlays
                            // matches neither branch and leaves the player alone.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null; // Set to null after releasing
                        }
                    }
                });
            }
            // Resumes an existing player or starts the one just built.
            mediaPlayer.start();
        }
    }

    //Left gesture to view the previous hymn page
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn381.this, Hymn380.class);
        startActivity(intent);
        // Finishing keeps backward swipes from stacking pages; the forward swipe does not finish,
        // so Back returns here.
        finish();
        String TAG = "TAG";
        Log.i(TAG, "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    //Right gesture to view the next hymn page
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn381.this, Hymn382.class);
        startActivity(intent);
        String TAG = "TAG";
        Log.i(TAG, "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }
}
