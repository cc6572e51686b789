/*
 * Displays one hymn's lyrics with a styled title and plays its tune, working through fields shared
 * with HymnsSuperClass. onCreate reads the lyrics through readHymnText, finds the title with a
 * regular expression, colours and bolds it in hymnText, and then shows hymnText in hymnTextView.
 * Play builds a MediaPlayer on first use. The player's completion listener replays the track until
 * the shared playCount reaches the verse count, and then it releases the player. The swipe
 * handlers open hymns 715 and 717.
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

public class Hymn716 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song716l);
                // PlaybackParams exist only from API 23, so on older devices the track plays at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int verseCount = 5;//No of verses to repeat

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1, the value this listener resets to, the track plays
                        // verseCount times. With 5, completions raise playCount from 1 to 2, 3, 4
                        // and 5, restarting the track each time. The fifth completion takes the
                        // release branch.
                        if (playCount < verseCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            // After release the field is nulled, so the next Play builds a new
                            // player. If playCount ever exceeds verseCount, neither branch runs
                            // and the player is kept.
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
        InputStream resourceReader = getResources().openRawResource(R.raw.hymn716);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the raw file one byte at a time until read returns -1. The bytes are decoded
            // with the platform default charset. On IOException, whatever was read before the
            // failure is returned.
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
        // The title is matched literally and case-insensitively, so it must match the lyrics file
        // exactly apart from letter case, or no styling is applied.
        Pattern pattern = Pattern.compile("716 - O Happy Day! That Fixed My Choice", Pattern.CASE_INSENSITIVE);
        // Offsets found in this freshly read text are applied to hymnText, so they are correct
        // only while both hold the same characters.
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
                // This span is added after the theme colour. It holds the saved title colour, or
                // texttitlecolor when none is saved, and it is the colour drawn on the title.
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
        Intent intent = new Intent(Hymn716.this, Hymn715.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Unlike onLeftToRight, this does not call finish, so this screen stays beneath 717 on the
        // back stack.
        Intent intent = new Intent(Hymn716.this, Hymn717.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
