/*
 * Displays hymn 203 with its title highlighted, plays its tune a fixed number of times in a row,
 * and moves to the neighbouring hymns on swipes. onCreate reads the raw text resource through
 * readHymnText, styles each case-insensitive occurrence of the title in the inherited hymnText,
 * then hands it to hymnTextView. Play keeps one MediaPlayer in the inherited mediaPlayer field and
 * counts repeats in the shared playCount. When the last repeat ends, the player is released and
 * the field cleared, so the next tap builds a new one.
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

public class Hymn203 extends HymnsSuperClass {


    /**
     * Always reveals the speed button, but plays only when userTouched is set. The player is built
     * on the first tap and reused by later taps until a cycle ends.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            //play
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song203l);
                // check for API level so that the app does not crash
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Plays per cycle, assuming playCount starts at 1. The first two completions
                    // raise it to 2 and 3 and replay from the start. The third finds it equal to
                    // 3, resets it to 1 and releases the player.
                    int lastTrack = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            // Nulling after release makes the next Play call create a fresh player
                            // rather than use the released one.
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn203);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads one byte at a time until read returns -1 at end of stream; an empty resource gives
        // an empty string.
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
        // Title text color.
        String hymnTitle = "203 - This Is the Threefold Truth";
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        int lasttitextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);
        Pattern titlePattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        // Offsets come from the freshly read resource text but the spans go on hymnText, so they
        // line up only while both hold the same characters.
        Matcher matcher = titlePattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The saved color is attached after the theme color over the same range, so it is the
            // one that shows. A failing setSpan, such as one with a range past the end of
            // hymnText, is logged and the loop continues.
            try {
                hymnText.setSpan(new ForegroundColorSpan(lasttitextcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn203.this, Hymn202.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens Hymn204 without finish, so this hymn stays on the back stack beneath it.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(Hymn203.this, Hymn204.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
