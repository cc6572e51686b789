/*
 * Activity for one hymn: onCreate bolds and colours the title inside the text from readHymnText,
 * then displays hymnText. Play repeats song772l twice through the shared mediaPlayer and playCount
 * fields. onLeftToRight and onRightToLeft open Hymn771 and Hymn772's successor Hymn773.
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

public class Hymn772 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song772l);
                // setPlaybackParams exists only from API 23 (M), so older devices play at the
                // default speed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the first completion raises it to 2 and restarts
                    // from 0. The second equals partCount, so playCount resets to 1 and the player
                    // is released after two plays.
                    private int partCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the reference forces the next Play to create a fresh
                            // player.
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
        // The superclass result is discarded; only the text read below is returned.
        super.readHymnText();

        // Read the hymn text from the raw resource

        InputStream inputStream = getResources().openRawResource(R.raw.hymn772);
        // Collects every byte until read() gives -1, then toString() decodes them with the
        // platform default charset.
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = inputStream.read()) != -1) {
                bOutputStream.write(i);
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int savedTitleColor = getResources().getColor(R.color.texttitlecolor);
        int StoredTitleColor = appPrefs.getInt("last_titletextcolor", savedTitleColor);

        // The title has no regex metacharacters, so it matches literally, and CASE_INSENSITIVE
        // also accepts "Everybody Ought To Know".
        Pattern TxtTitlePattern = Pattern.compile("772 - Everybody Ought to know", Pattern.CASE_INSENSITIVE);
        // Match positions from the newly read text are applied to hymnText, so both must hold the
        // same characters.
        Matcher TitleMatcher = TxtTitlePattern.matcher(readHymnText());
        while (TitleMatcher.find()) {
            if (themeHelper.isDarkMode())
                // If in dark mode use darkmodetitlecolor
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the title take the
            // bold style too.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(StoredTitleColor), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exTxt) {
                Log.e("TAG-titile text", String.valueOf(exTxt));
            }
        }
        hymnTextView.setText(hymnText);

    }

    //Go back to the previous Hymn
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn771.class));
        finish();//Evict this activity from Backstack.
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //Go to the next Hymn
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This activity is not finished, so pressing back returns to it.
        startActivity(new Intent(this, Hymn773.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
