/*
 * Displays one hymn in a chain of hymn activities. onCreate reads the lyrics through readHymnText,
 * finds each case-insensitive occurrence of the title and styles it bold and colored in the
 * inherited hymnText, then shows that text in hymnTextView. Play builds one MediaPlayer for the
 * hymn's audio on demand and applies the shared playback speed. A completion listener then repeats
 * the track, counting plays in the inherited playCount. The swipe handlers open Hymn113 or Hymn111
 * with slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Color;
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

public class Hymn112 extends HymnsSuperClass {

    //Lyrics
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn112);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // Reads one byte per call until read returns -1 at end of stream.
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            // On failure the bytes read so far are still returned, so the text may be cut short.
            e.printStackTrace();
        }

        // Decodes with the platform default charset, which is UTF-8 on Android.
        return baos.toString();
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // Built lazily once; after the last repeat it is released and set to null, so a later
            // tap builds a fresh player.
            if (mediaPlayer == null) {
                // create an media object and give the path to it
                mediaPlayer = MediaPlayer.create(this, R.raw.song112l);
                //setting playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so older devices play at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1 when the song first ends, it becomes 2, 3 and 4 with
                        // a restart from 0 each time; the end at 4 resets it to 1 and releases the
                        // player, so the song plays four times.
                        if (playCount < trackCount) {
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
            }

            //start playing song
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = (this.getResources().getColor(R.color.texttitlecolor));
        //Get current title text color
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        Pattern title = Pattern.compile("112 - Let Us With a Gladsome Mind", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the raw text but are applied to hymnText, so both must hold the
        // same characters at the same positions.
        Matcher matcher = title.matcher(readHymnText());
        while (matcher.find()) {
            // Dark mode uses a fixed RGB color here instead of a color resource.
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(Color.rgb(90, 140, 245)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //Bold the song title
            StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
            hymnText.setSpan(bold, matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Span current title text color
            try {
                // The saved color span is added last, over the same range as the theme color span.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intentRight = new Intent(this, Hymn113.class);
        startActivity(intentRight);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intentLeft = new Intent(this, Hymn111.class);
        startActivity(intentLeft);
        // finish removes this screen when going back, while the forward swipe leaves it on the
        // back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
