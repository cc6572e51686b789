/*
 * Displays one hymn screen: the lyrics come from a raw text resource, every case-insensitive
 * occurrence of the title line is made bold and coloured in the inherited hymnText, and the result
 * goes to hymnTextView. Play loops this hymn's audio through the shared mediaPlayer until
 * playCount hits the repeat count. Swipe handlers lead to hymn 874 and 876.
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

public class Hymn875 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // Shown on every tap, even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Created only when absent, so a second tap resumes the same player rather than
            // stacking another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song875l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1, the first two completions restart from the start
                        // and the third meets repeatCount 3, giving three plays; a count above 3
                        // matches neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Back to 1 for the next run, and the released player is dropped so
                            // Play recreates it.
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
        // Whole file copied into memory one byte per read; an empty resource yields an empty
        // string.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn875);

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
            // A failed read is only logged, so the partial text is returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        int titleColour = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);

        // Literal title with no regex metacharacters, matched ignoring case.
        Pattern p = Pattern.compile("875 - Lord, I Hear of Showers of Blessing", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A second colour span, from the user's saved choice, covers the same match.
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
        final Intent intent = new Intent(this, Hymn874.class);
        startActivity(intent);
        // Only the backward swipe finishes this screen.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        final Intent intent = new Intent(this, Hymn876.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // overridePendingTransition must follow startActivity directly to replace the default
        // animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
