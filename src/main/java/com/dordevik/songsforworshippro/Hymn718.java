/*
 * Shows hymn 718 with its title highlighted and plays its recorded tune, relying on state held in
 * HymnsSuperClass. In onCreate, readHymnText loads the raw lyrics, a case-insensitive pattern
 * locates the title, and colour and bold spans are laid over it in hymnText before display. Play
 * lazily builds a MediaPlayer whose completion listener loops the track per verse, using the
 * shared playCount, and then releases the player. Left and right swipes open 717 and 719.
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

public class Hymn718 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is made only when the field is null; otherwise the existing one resumes.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song718l);
                // Speed settings need API 23 or later; below that the track plays at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int verseCount = 4;//No of verses to repeat

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // verseCount 4 means four plays when starting from 1. Each completion
                        // below 4 adds one and restarts the track; at 4, playCount is reset and
                        // the player is released.
                        if (playCount < verseCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            playCount = 1;
                            // The field is cleared so that a later Play makes a fresh player. A
                            // playCount above verseCount matches neither branch, and the player is
                            // then left as is.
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
        InputStream resourceReader = getResources().openRawResource(R.raw.hymn718);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // One byte per read call, stopping at -1. The result is decoded with the default
            // charset. If an IOException occurs, the bytes gathered before it are still returned.
            i = resourceReader.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = resourceReader.read();
            }
            resourceReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentTextColor = (getResources().getColor(R.color.texttitlecolor));//Color of Title Text color.
        int storedTitleTextColor = appPrefs.getInt("last_titletextcolor", currentTextColor);
        // A literal title in any letter case. If the lyrics file spells it differently, nothing is
        // styled.
        Pattern pattern = Pattern.compile("718 - Tell It To Jesus", Pattern.CASE_INSENSITIVE);
        // The offsets taken from this text are applied to hymnText, so both texts must be the
        // same.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//Title text color for dark themes
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//Title text color for light themes
            }
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            hymnText.setSpan(bold, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Title Change Several Colors
            try {
                // The stored title colour, or texttitlecolor when none is stored, is added last
                // and so is the colour shown over the theme colour.
                hymnText.setSpan(new ForegroundColorSpan(storedTitleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);//Set text into TextView
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn718.this, Hymn717.class);
        startActivity(intent);
        // The activity is finished, so going back leaves no copy of this screen behind.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn718.this, Hymn719.class);
        // This screen is not finished, so it remains on the back stack under 719.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
