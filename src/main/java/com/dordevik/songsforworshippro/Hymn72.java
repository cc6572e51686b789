/*
 * Displays hymn 72's lyrics with a bold, coloured title and plays its tune, using fields shared
 * through HymnsSuperClass. onCreate finds the title in the text from readHymnText, lays spans over
 * it in hymnText and then shows the result. Its theme colours are fixed RGB values rather than
 * colour resources. Play builds a MediaPlayer once, and a completion listener with a verse count
 * of 1 frees the player after a single play. Swipes open hymns 71 and 73.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Color;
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

public class Hymn72 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is made only on the first Play after it was last freed; later calls reuse
            // it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song72);
                // Speed settings are applied only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int verseCount = 1;//No of verses to repeat

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With verseCount 1 and playCount at 1, the first completion skips the
                        // repeat branch and goes straight to release, so the track sounds once.
                        if (playCount < verseCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            playCount = 1;
                            // After release, the field is nulled so the next Play makes a new
                            // player; a playCount above 1 would match neither branch.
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
        InputStream resourceReader = getResources().openRawResource(R.raw.hymn72);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Collects bytes until read returns -1. They are decoded with the default charset, and
            // partial text is returned if an IOException occurs.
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
        // The title is written here with a zero-padded number and matched in any letter case, so
        // it must match the lyrics file.
        Pattern pattern = Pattern.compile("072 - Creator of the Stars of Night", Pattern.CASE_INSENSITIVE);
        // The offsets found in this string are applied to hymnText, so both must contain the same
        // text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // These theme colours are fixed RGB values here, not colour resources as used for
                // the title colour default.
                hymnText.setSpan(new ForegroundColorSpan(Color.rgb(90, 140, 245)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(Color.rgb(40, 20, 175)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            hymnText.setSpan(bold, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Title Change Several Colors
            try {
                // This span is added after the RGB theme span, so the stored title colour, or
                // texttitlecolor when none is saved, is what shows.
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
        Intent intent = new Intent(Hymn72.this, Hymn71.class);
        startActivity(intent);
        // Finishing means this screen is not kept behind hymn 71.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Since finish is not called, hymn 72 stays on the back stack under 73.
        Intent intent = new Intent(Hymn72.this, Hymn73.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
