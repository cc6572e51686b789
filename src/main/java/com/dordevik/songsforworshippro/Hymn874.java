/*
 * Shows one hymn: reads its lyrics from a raw resource, bolds and colours each case-insensitive
 * match of the title line in the inherited hymnText, and displays it. Play runs the matching audio
 * through the shared mediaPlayer, replaying until playCount reaches the repeat count, then
 * releasing it. Swipes open hymn 873 or 875 with slide animations.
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

public class Hymn874 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Built once and kept in the field, so later taps resume this instance;
            // setPlaybackParams is gated because it exists only from API 23.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song874l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1, completions raise playCount to 2 and 3 with a restart
                        // each; the third finds 3 == repeatCount, so the track plays three times.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Resets the count and releases the player; nulling the field makes
                            // the next tap build a new one.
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
        // Reads the resource byte by byte; on an IOException the bytes gathered so far are still
        // returned, decoded with the default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn874);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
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
        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Saved user title colour, or the resource colour when none is stored.
        int titleColour = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);
        Pattern p = Pattern.compile("874 - Lord Keep Us Safe This Night", Pattern.CASE_INSENSITIVE);
        // Offsets found in freshly read text are applied to hymnText, so both must hold the same
        // characters.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Set after the theme span on the same range.
                hymnText.setSpan(new ForegroundColorSpan(titleColour), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        final Intent intent = new Intent(this, Hymn873.class);
        startActivity(intent);
        // Going back finishes this screen; going forward leaves it on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        final Intent intent = new Intent(this, Hymn875.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
