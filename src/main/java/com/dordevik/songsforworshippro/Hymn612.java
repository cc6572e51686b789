/*
 * Shows hymn 612 with its title styled and plays its recording once per start. onCreate loads the
 * raw hymn text, finds each case-insensitive title match and adds colour and bold spans to the
 * inherited hymnText before showing it. Play builds a MediaPlayer lazily and releases it when the
 * single play finishes.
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

public class Hymn612 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback waits for the inherited userTouched flag; the speed button is shown in any
        // case.
        if ((userTouched)) {
            // Only one player is built; later taps restart or resume the existing one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song612);
                // Inherited playback parameters are set only on API 23 and later.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                MediaPlayer.OnCompletionListener myCompletionListener = new MediaPlayer.OnCompletionListener() {
                    // how many times the song is played in a row
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and playCount at 1, the first completion goes
                        // straight to the reset branch and releases, one play; a playCount of 0
                        // would replay once first, and any count above 1 matches neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play creates a new player.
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
        // The superclass return value is discarded.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn612);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Reads byte by byte and decodes everything with the default charset; after an
            // IOException the partial result is still returned.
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

        // The title's punctuation is literal in a regex, so it matches as written.
        Pattern pattern = Pattern.compile("612 - Onward, Christian Soldiers!", Pattern.CASE_INSENSITIVE);
        final CharSequence hymnText = readHymnText();
        // The local copy shadows the inherited hymnText field, which receives the spans, so both
        // must hold the same characters at the same offsets.
        final Matcher matcher = pattern.matcher(hymnText);
        // Check all occurrences

        while (matcher.find()) {
            // Tag Title Text
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold and both colour spans span the same range; INCLUSIVE_INCLUSIVE makes them cover
            // text inserted at either edge.
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved last_titletextcolor colour, or texttitlecolor if none, is layered over
                // the theme colour; failures are logged and ignored.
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
        // Opens hymn 611 and finishes this screen.
        startActivity(new Intent(Hymn612.this, Hymn611.class));
        Hymn612.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 613 and keeps this screen on the back stack.
        startActivity(new Intent(Hymn612.this, Hymn613.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
