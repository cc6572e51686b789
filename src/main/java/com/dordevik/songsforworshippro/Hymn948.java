/*
 * Shows hymn 948 as an activity. onCreate reads the lyrics through readHymnText, finds the title
 * in that text, styles the same range in hymnText and hands it to hymnTextView. Play builds one
 * MediaPlayer for the song only when none exists, and its completion listener loops it using the
 * shared playCount before releasing it. The swipe handlers open hymns 947 and 949, and only the
 * backward swipe finishes this screen.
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

public class Hymn948 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // An existing player is reused, so a later tap resumes it instead of building a second
            // one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song948l);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount is 1 on the first play, completions move it from 1 to 2 and
                    // then from 2 to 3, and the third completion releases the player, giving three
                    // plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatCount) {
                            playCount++;
                            Hymn948.this.mediaPlayer.seekTo(0);
                            Hymn948.this.mediaPlayer.start();

                        } else if (playCount == repeatCount) {
                            // Resetting to 1 and nulling the field let the next Play tap build a
                            // fresh player. A count above repeatCount matches neither branch and
                            // leaves the player unreleased.
                            playCount = 1;
                            Hymn948.this.mediaPlayer.release();
                            Hymn948.this.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; only the raw resource bytes are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn948);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads one byte at a time until read() returns -1 at end of stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // After a read error, the bytes gathered so far are still returned, and they may be
            // empty.
            e.printStackTrace();
        }

        // Decodes with the platform default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // The title colour the user picked is read from preferences, with the texttitlecolor
        // resource as the fallback.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // Highlight the hymn title
        Pattern pattern = Pattern.compile("948 - I Washed My Hands", Pattern.CASE_INSENSITIVE);
        // Offsets from this freshly read text are applied to hymnText, so both must hold the same
        // characters at the same indices.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This user colour covers the same range and is added after the theme colour
                // above, so it is the one drawn.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);
        // The backward swipe opens hymn 947 and finishes this screen, so it leaves the back stack.
        Intent intent = new Intent(this, Hymn947.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The slide applies because it is requested right after startActivity and finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // The forward swipe keeps this screen alive, so Back from hymn 949 returns here.
        Intent intent = new Intent(this, Hymn949.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
