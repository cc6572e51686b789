/*
 * Activity for one hymn: onCreate colours and bolds every case-insensitive match of its title in
 * the text from readHymnText, then shows hymnText. Play repeats song774l five times before
 * releasing the player. The shared fields mediaPlayer and playCount carry the playback state
 * between taps and completions. onLeftToRight and onRightToLeft open Hymn773 and Hymn775.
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

public class Hymn774 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback happens only after userTouched is set, even though the speed control is already
        // visible.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song774l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, completions one to four raise it to 2, 3, 4 and
                    // 5, each time seeking to 0 and starting again. The fifth equals partCount, so
                    // playCount resets to 1 and the player is released, giving five plays.
                    private int partCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // A null field makes the next Play create a player instead of using
                            // the released one.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn774);
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Bytes are copied until read() returns -1.
            while ((i = inputStream.read()) != -1) {
                bOutputStream.write(i);
            }
            inputStream.close();

        } catch (IOException e) {
            // On failure the partial text read so far is returned rather than an exception.
            e.printStackTrace();
        }
        return bOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int savedTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when no colour has been saved under "last_titletextcolor".
        int StoredTitleColor = appPrefs.getInt("last_titletextcolor", savedTitleColor);

        Pattern TxtTitlePattern = Pattern.compile("774 - Heaven At Last", Pattern.CASE_INSENSITIVE);
        Matcher TitleMatcher = TxtTitlePattern.matcher(readHymnText());
        while (TitleMatcher.find()) {
            if (themeHelper.isDarkMode())
                // If in dark mode use darkmodetitlecolor
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme colour over the same range; any error is only logged.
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
        startActivity(new Intent(this, Hymn773.class));
        finish();//Evict this activity from Backstack.
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //Go to the next Hymn
    @Override
    public void onRightToLeft(View view) {
        // Without finish(), this hymn stays underneath the next one on the back stack.
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn775.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
