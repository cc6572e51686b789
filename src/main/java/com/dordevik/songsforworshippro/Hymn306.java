/*
 * Shows hymn 306. onCreate reads the raw lyric text through readHymnText, bolds and colors each
 * match of the title in the inherited hymnText, and then puts that text into hymnTextView. Play
 * runs the hymn's audio through the inherited mediaPlayer and replays it a fixed number of times,
 * counting plays in the inherited playCount. Swipes open hymn 305 and close this screen, or open
 * hymn 307 and keep this screen underneath.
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

public class Hymn306 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is built only when the field is null, so a later tap starts the same player
            // again. Once the listener releases the player and clears the field, the next tap
            // builds a new one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song306l);
                // setPlaybackParams exists only from API 23, so older devices ignore the inherited
                // playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastTrack = 3;

                    // Repeat playback up to lastTrack times, then release the player.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // When playCount starts at 1, as the reset leaves it, each completion
                        // raises it to 2 and then 3 with a replay. The third completion resets it
                        // and releases the player, so the song plays three times.
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn306);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies one byte at a time until read returns -1. An IOException ends the copy, and
            // the bytes read so far are still returned.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        Pattern hymntitle = Pattern.compile("306 - Draw Me Nearer", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the returned string, so hymnText must hold the same characters
        // for the spans to land on the title.
        Matcher hymntitlematcher = hymntitle.matcher(readHymnText());
        while (hymntitlematcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymntitlematcher.start(), hymntitlematcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymntitlematcher.start(), hymntitlematcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymntitlematcher.start(), hymntitlematcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved title color, or the resource default when no preference is stored, is
                // laid over the same range as the theme color.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), hymntitlematcher.start(), hymntitlematcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity((new Intent(this, Hymn305.class)));
        // finish takes this screen off the back stack, unlike the forward swipe below. The slide
        // animations then replace the default transition.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity((new Intent(this, Hymn307.class)));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
