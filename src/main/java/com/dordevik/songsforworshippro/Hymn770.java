/*
 * Shows one hymn as an activity: readHymnText loads the words from a raw resource, and onCreate
 * finds the title in that text, colours and bolds it on the inherited hymnText, then hands
 * hymnText to hymnTextView. Play runs the song770 audio through the inherited mediaPlayer, which
 * is created on the first Play and set back to null once the completion listener releases it.
 * playCount is shared between Play's listener and later calls, counting passes through the track.
 * onLeftToRight and onRightToLeft open the neighbouring hymn activities with a slide in the
 * matching direction.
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

public class Hymn770 extends HymnsSuperClass {

        @Override
        public CharSequence readHymnText() {
            super.readHymnText();
            // Read the hymn text from the raw resource

            InputStream inputStream = getResources().openRawResource(R.raw.hymn770);
            // Bytes are copied one at a time until read() returns -1, and toString() then decodes
            // them with the platform default charset.
            ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
            int i;
            try {
                while ((i = inputStream.read()) != -1) {
                    bOutputStream.write(i);
                }
                inputStream.close();

            } catch (IOException e) {
                // On a read failure only the trace is printed, and whatever bytes were copied so
                // far are returned, so the caller can get partial or empty text instead of an
                // exception.
                e.printStackTrace();
            }
            return bOutputStream.toString();
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int savedTitleColor = getResources().getColor(R.color.texttitlecolor);
        // A colour saved under "last_titletextcolor" takes precedence; without one, the
        // texttitlecolor resource is used.
        int StoredTitleColor = appPrefs.getInt("last_titletextcolor", savedTitleColor);

        Pattern TxtTitlePattern = Pattern.compile("770 - Blessed Are They That Do", Pattern.CASE_INSENSITIVE);
        // Offsets come from freshly read text but are applied to hymnText, so they only cover the
        // title when hymnText holds the same characters.
        Matcher TitleMatcher = TxtTitlePattern.matcher(readHymnText());
        while (TitleMatcher.find()) {
            if (themeHelper.isDarkMode())
                // If in dark mode use darkmodetitlecolor
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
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
        startActivity(new Intent(this, Hymn769.class));
        finish();//Evict this activity from Backstack.
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //Go to the next Hymn
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // No finish() here, unlike onLeftToRight, so this hymn stays on the back stack under the
        // next one.
        startActivity(new Intent(this, Hymn771.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song770);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // partCount is how many times the track plays in a row. With 1 and playCount
                    // at 1, the first completion takes the equal branch, resets playCount and
                    // releases the player, so the song plays once. If playCount were above
                    // partCount, neither branch would run and the player would be kept.
                    private int partCount = 1;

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
}
