/*
 * Activity for one hymn that marks its title bold and coloured inside the text from readHymnText
 * before showing hymnText. Play repeats song773l three times, using the inherited mediaPlayer and
 * playCount. onLeftToRight and onRightToLeft open Hymn772 and Hymn774.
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

public class Hymn773 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed control is shown on every tap, before the userTouched check.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is made only when none exists, so repeated taps reuse it rather than
            // stacking players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song773l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, completions one and two raise it to 3 and restart from
                    // 0. The third takes the equal branch: playCount goes back to 1, and the
                    // player is released and nulled, for three plays.
                    private int partCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            playCount = 1;
                            mediaPlayer.release();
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
        super.readHymnText();

        // Read the hymn text from the raw resource

        InputStream inputStream = getResources().openRawResource(R.raw.hymn773);
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = inputStream.read()) != -1) {
                bOutputStream.write(i);
            }
            // Reached only when the loop ends normally.
            inputStream.close();

        } catch (IOException e) {
            // A failed read still returns the bytes copied so far, so the text may be cut short.
            e.printStackTrace();
        }
        return bOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int savedTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The user's saved title colour wins; texttitlecolor is used only when no colour has been
        // saved.
        int StoredTitleColor = appPrefs.getInt("last_titletextcolor", savedTitleColor);

        Pattern TxtTitlePattern = Pattern.compile("773 - Go And Inquire", Pattern.CASE_INSENSITIVE);
        // Positions are taken from a new read of the raw text and applied to hymnText, so both
        // must match character for character.
        Matcher TitleMatcher = TxtTitlePattern.matcher(readHymnText());
        // Each occurrence is styled; without a match no span is set and the plain text is still
        // shown.
        while (TitleMatcher.find()) {
            if (themeHelper.isDarkMode())
                // If in dark mode use darkmodetitlecolor
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(StoredTitleColor), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exTxt) {
                Log.e("TAG-titile text", String.valueOf(exTxt));
            }
        }
        // Called after the loop so the view receives the spans.
        hymnTextView.setText(hymnText);

    }

    //Go back to the previous Hymn
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn772.class));
        // Finishing here keeps backward moves from stacking activities.
        finish();//Evict this activity from Backstack.
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //Go to the next Hymn
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn774.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
