/*
 * Presents hymn 357 with its recording. onCreate loads the raw lyric text, finds the title phrase,
 * and applies color and bold spans to the inherited hymnText before displaying it in hymnTextView.
 * Play creates a MediaPlayer when needed, and the completion listener repeats it per verse using
 * the shared playCount. The swipe handlers move to hymns 356 and 358.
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

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn357 extends HymnsSuperClass
{
    /**
     * The speed button appears on each tap, but nothing plays until userTouched is set.
     */
    @Override
    public void Play(View view)
    {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched)
        {
            // The player is created only when none exists, so a repeat tap continues the current
            // one via start() below.
            if (mediaPlayer == null)
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.song357l);

                // Set the playback speed for the MediaPlayer, only if API is 23 or above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // From playCount 1 with lastVerse 3, completions 1 and 2 increment and rewind, so
                // the track sounds three times. The third completion resets the count to 1,
                // releases the player and nulls the field, so the next tap starts fresh.
                mediaPlayer.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener() {
                            //Replay the song until the last verse, then release the player
                            int lastVerse = 3;
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                if (playCount < lastVerse) {
                                    playCount++;
                                    mediaPlayer.seekTo(0);
                                    mediaPlayer.start();
                                } else if (playCount == lastVerse) {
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

    /**
     * The superclass call runs first and its return value is dropped. On an IOException the
     * partial bytes are still decoded and returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream ins = getResources().openRawResource(R.raw.hymn357);
        ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
        int i;
        try
        {
            while ((i=ins.read())!=-1)
            {
                byteOuts.write(i);
            }
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteOuts.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.texttitlecolor);
        // Stored title color, defaulting to texttitlecolor when the key is absent.
        int x = appPrefs.getInt("last_titletextcolor", color);

        Pattern phraseTitle = Pattern.compile("357 - Come, Labor On", Pattern.CASE_INSENSITIVE);
        // Matches are found in a separate read of the raw text but spanned onto hymnText, so both
        // must contain identical characters.
        Matcher matcher = phraseTitle.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved color x is applied after the theme color on the same range, and a
                // failure only gets logged.
                hymnText.setSpan(new ForegroundColorSpan(x), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Backward swipe. This is the only handler that calls finish(), so this screen is removed
        // from the back stack.
        Intent intent = new Intent(Hymn357.this, Hymn356.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        //Animate screen motion from left to right
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn357.this, Hymn358.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        //Animate screen motion from right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

     }

}
