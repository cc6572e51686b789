/*
 * Activity for one hymn whose Play repeats the song771l track three times before releasing the
 * player. onCreate reads the words through readHymnText, styles every case-insensitive match of
 * the title on hymnText, then shows hymnText. onLeftToRight and onRightToLeft open Hymn770 and
 * Hymn772.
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

public class Hymn771 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays until userTouched is true, even though the speed control above is already
        // visible.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song771l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the first and second completions raise it to 2
                    // and 3 and seek back to 0. The third equals partCount, so playCount returns
                    // to 1 and the player is released, giving three plays in all.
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
                            // With the field null, the next Play builds a new player rather than
                            // reaching the released one.
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // Runs whether the player was just created or already existed, so a second Play reuses
            // the same instance.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Read the hymn text from the raw resource

        InputStream inputStream = getResources().openRawResource(R.raw.hymn771);
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = inputStream.read()) != -1) {
                bOutputStream.write(i);
            }
            inputStream.close();

        } catch (IOException e) {
            // The bytes read before the failure are still returned, possibly none.
            e.printStackTrace();
        }
        return bOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int savedTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when nothing has been saved under "last_titletextcolor".
        int StoredTitleColor = appPrefs.getInt("last_titletextcolor", savedTitleColor);

        Pattern TxtTitlePattern = Pattern.compile("771 - Called To The Feast", Pattern.CASE_INSENSITIVE);
        Matcher TitleMatcher = TxtTitlePattern.matcher(readHymnText());
        while (TitleMatcher.find()) {
            if (themeHelper.isDarkMode())
                // If in dark mode use darkmodetitlecolor
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is added after the theme colour over the same range. An error
                // here is only logged, and the bold and theme spans already set stay in place.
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
        startActivity(new Intent(this, Hymn770.class));
        // Removes this hymn so moving back does not pile up activities; onRightToLeft keeps it on
        // the stack instead.
        finish();//Evict this activity from Backstack.
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //Go to the next Hymn
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn772.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
