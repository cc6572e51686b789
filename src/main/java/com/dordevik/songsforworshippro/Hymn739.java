/*
 * Shows hymn 739 with its title styled and plays its audio when asked. onCreate matches the title
 * case-insensitively in the raw text and adds theme color, bold and saved color spans over those
 * ranges of the inherited hymnText. Play creates the MediaPlayer on first use and replays it five
 * times, counting with the shared playCount. Left and right swipes open Hymn738 and Hymn740.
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

public class Hymn739 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The speed button is shown even when userTouched is false and nothing starts.
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song739l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, completions replay at counts 2, 3, 4 and 5. The
                    // fifth completion sees 5 == 5, resets the count to 1 and releases the player:
                    // five plays in all.
                    int trackCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount has gone above trackCount, neither branch matches and the
                        // player is kept.
                        if (playCount < trackCount) {
                            playCount += 1;
                            //start over
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if(playCount == trackCount){
                            playCount = 1;
                            //release completely
                            mediaPlayer.release();
                            // Nulling the field lets the next Play create a new player instead of
                            // touching the released one.
                            mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored; only the bytes read below are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn739);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // read gives one byte per call and -1 at end of stream, so every byte is copied until
            // then.
            while ( i != -1) {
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
        super.onCreate(savedInstanceState);
        int colorId = getResources().getColor(R.color.texttitlecolor);
        // With no saved value under this key the default title color is used, so titleTextColor
        // always has a value.
        final int titleTextColor = appPrefs.getInt("last_titletextcolor", colorId);
        //populate hymn text
        Pattern REGEX = Pattern.compile("739 - One Day!", Pattern.CASE_INSENSITIVE);
        // The title has no regex metacharacters, so it matches literally. Its offsets must fit
        // hymnText, which receives the spans.
        Matcher regexMatcher = REGEX.matcher(readHymnText());

        while (regexMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either end of the title join the
                // span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), regexMatcher.start(), regexMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), regexMatcher.start(), regexMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), regexMatcher.start(), regexMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //if available, apply stored title color
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), regexMatcher.start(), regexMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent i = new Intent(this, Hymn738.class);
        startActivity(i);
        // This activity is finished after starting the previous hymn, so it leaves the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent i = new Intent(this, Hymn740.class);
        startActivity(i);
        // No finish here, so this hymn remains on the back stack beneath Hymn740.
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
