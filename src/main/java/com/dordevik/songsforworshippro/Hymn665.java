/*
 * Presents hymn 665 within a chain of hymn screens, with its lyrics, title styling and an optional
 * audio track. The lyrics are loaded from a raw resource by readHymnText. onCreate then searches
 * that text for the title and lays color and bold spans over the matching ranges of the inherited
 * hymnText. Play creates the shared MediaPlayer on first use, and its completion listener either
 * restarts it once or releases it, depending on playCount. Swipes go to Hymn664 or Hymn666.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn665 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Taps are ignored until userTouched is true; the speed button still appears.
        if (userTouched) {
            // Reusing an existing player means repeated taps do not create overlapping players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song665);
                // Speed settings apply only from API 23, where setPlaybackParams is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int maxPlays = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // For example, if playCount is 0, the track plays twice: once from the
                        // tap, then once after the counter becomes 1. The second completion
                        // releases the player and sets the field to null, so the next tap builds a
                        // new player.
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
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
        // The superclass call's return value is ignored.
        super.readHymnText();
        /****** Read the Text from hymn665 Text file ******/
        InputStream inputStream = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn665);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Each byte is copied one at a time until read() reports -1 at the end of the
            // resource.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bytes are decoded with the default charset. If reading failed partway, only what was
        // copied so far is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // The stored title color overrides the resource color, which serves only as the default.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern pattern = Pattern.compile("665 - All Things Come of Thee", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());
        // Each match found is styled, not only the first one.
        while (matcher.find()) {
            // The theme color goes on first and the preference color later covers it on the same
            // range.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Because it comes last, this color is the visible one. An exception is logged and
                // does not stop the remaining matches.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is assigned once every span is in place.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn664.class));
        // Finishing here keeps the back stack from growing when moving backward through hymns.
        finish();
        Log.i ("TAG", "Left to Right");
        // Called right after startActivity and finish, this replaces the default transition with a
        // slide from the left.
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left,
                com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is kept alive, so Back from Hymn666 returns here.
        startActivity(new Intent(this, Hymn666.class));
        Log.i ("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right,
                com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }
}
