/*
 * Shows hymn 452 as styled text and plays its recorded tune, as one screen in a chain of hymn
 * screens that swipes move through. On create, the hymn's raw text resource is read into a string.
 * Each case-insensitive match of the title line gets colour and bold spans on the shared hymnText,
 * which is then put into hymnTextView. Play builds a MediaPlayer only when needed and replays it a
 * fixed number of times, counted in the shared playCount, before releasing it.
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

public class Hymn452 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only when none exists, so a tap during playback reuses the
            // current one. After the final repeat it is null again, and the next tap builds a new
            // one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song452l);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 when play begins, the tune plays 3 times: completions at
                    // 1 and 2 step the count and replay, and the one at 3 resets the count to 1
                    // and frees the player.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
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
        // The superclass result is discarded; the text comes from the raw resource below.
        super.readHymnText();
        InputStream inputStream = getResources()
                .openRawResource(R.raw.hymn452);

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


        // The bytes are decoded with the platform default charset. After an IOException this holds
        // only the bytes read before it, and may be empty.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int titleColor = getResources().getColor(R.color.texttitlecolor);

// Highlight title

        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titleColor);
        //apply last selected text title color

        Pattern titleTextpattern = Pattern.compile("452 - What Heavenly Music",
                Pattern.CASE_INSENSITIVE);
        // Match offsets come from this raw text but are applied to hymnText, so both must hold the
        // same characters in the same order.
        Matcher matcherTitletext = titleTextpattern.matcher(readHymnText());

        while (matcherTitletext.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitletext.start(),
                    matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //apply last selected text title color if exists other wise use default color
            try {
                // This span is added last, so at equal span priority the saved colour, or
                // texttitlecolor when none is saved, shows over the theme colour.
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent startAppActivity = new Intent(Hymn452.this, Hymn451.class);
        startActivity(startAppActivity);
        // Going back finishes this screen, so it is not left on the back stack behind hymn 451.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Going forward does not finish this screen, so pressing back from hymn 453 returns here.
        Intent startAppActivity = new Intent(Hymn452.this, Hymn453.class);
        startActivity(startAppActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
