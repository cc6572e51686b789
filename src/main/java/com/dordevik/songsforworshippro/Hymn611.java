/*
 * Presents hymn 611 with a highlighted title and plays its recording. onCreate reads the raw text,
 * marks each case-insensitive title match on the inherited hymnText with theme colour, bold and
 * saved colour spans, then shows it in hymnTextView. Play creates one MediaPlayer on first use and
 * plays it four times before releasing it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn611 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // The inherited userTouched flag gates playback; the speed button becomes visible either
        // way.
        if ((userTouched)) {
            // Creation happens once; while a player exists, Play just starts it again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song611l);
                // setPlaybackParams needs API 23, so earlier versions play without the inherited
                // settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                MediaPlayer.OnCompletionListener myCompletionListener = new MediaPlayer.OnCompletionListener() {
                    // how many times the song is played in a row
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example with repeatCount 4: playCount at 1, 2 and 3 each trigger a
                        // rewind and replay, and at 4 it resets to 1 and releases, four plays in
                        // all; counts above 4 fall through both branches.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling here forces the next Play call to create a fresh player.
                            mediaPlayer = null;
                        }
                    }
                };
                mediaPlayer.setOnCompletionListener(myCompletionListener);
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        int i;
        // The superclass result goes unused.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn611);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Copies one byte per read; an IOException stops the loop and the bytes read so far
            // are decoded with the default charset and returned.
            while ((i = inputStream.read()) != -1)
                bos.write(i);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colour = getResources().getColor(R.color.texttitlecolor);
        int saved_title_color = appPrefs.getInt("last_titletextcolor", colour);

        // The comma and exclamation mark are literal in a regex, so the title needs no escaping.
        Pattern pattern = Pattern.compile("611 - Awake, My Soul!", Pattern.CASE_INSENSITIVE);
        final CharSequence hymnText = readHymnText();
        // Shadows the inherited hymnText field; offsets found here are applied to that field, so
        // both must contain the same text at the same positions.
        final Matcher matcher = pattern.matcher(hymnText);
        // Check all occurrences

        while (matcher.find()) {
            // Tag Title Text
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The spans share the match range and, as INCLUSIVE_INCLUSIVE, widen over text
            // inserted at either end.
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved last_titletextcolor colour, defaulting to texttitlecolor, is added
                // last on top of the theme colour; exceptions are logged only.
                this.hymnText.setSpan(new ForegroundColorSpan(saved_title_color), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(this.hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 610 and finishes this screen.
        startActivity(new Intent(Hymn611.this, Hymn610.class));
        Hymn611.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 612 without finishing, so this screen remains underneath.
        startActivity(new Intent(Hymn611.this, Hymn612.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
