/*
 * Presents hymn 39. It reads the lyrics from a raw resource, highlights the title line in bold and
 * a title colour, and shows the result. Play creates the song's MediaPlayer once, and a completion
 * listener that shares playCount with it decides whether to replay or release. Swipes move to
 * hymns 38 and 40 with matching slide animations.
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

public class Hymn39 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        // Playback happens only once userTouched is true; otherwise just the speed button becomes
        // visible.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song39);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed and pitch settings are applied only from API 23, where
                    // setPlaybackParams is available.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With a limit of 1 and playCount at 1, the first completion takes the second
                    // branch. The player is released at once, so the song plays a single time.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayerr) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Clearing the field after release keeps Play from calling start on a
                            // released player and makes it build a new one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Covers both a newly created player and one that was paused.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn39);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Each read returns one byte, from 0 to 255, or -1 at the end. Only real bytes are
            // copied.
            while (i !=- 1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // A read error is printed and does not propagate, so the caller gets the bytes read
            // before the failure.
            e.printStackTrace();
        }
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // The user's saved title colour, or the resource title colour if none has been saved.
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        CharSequence originalText = readHymnText();

        // The trailing space is part of the pattern, so a match needs a space right after the
        // title.
        Pattern pattern_a = Pattern.compile("039 - Lord, in the Morning ",Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(originalText);
        // Every match gets a theme colour, bold and the user colour. If there is no match, the
        // text is shown unstyled.
        while (matcher_a.find()) {
            //general change
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //user selected change
            try {
                // Because this span comes after the theme colour span on the same range, its
                // colour is the one drawn.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // The left swipe goes back to hymn 38 and finishes this activity. The right swipe opens
        // hymn 40 without finishing.
        startActivity(new Intent(this, Hymn38.class));
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn40.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
