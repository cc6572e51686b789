/*
 * Loads a hymn's lyrics from a raw resource, highlights the title, plays the hymn's recording on
 * request, and links to the neighboring hymns. onCreate matches the title case-insensitively in
 * the text from readHymnText. It sets color and bold spans at the match offsets in the inherited
 * hymnText, then shows the text. Play lazily makes a MediaPlayer at the shared speed; its
 * completion listener restarts it until the inherited playCount reaches four, then releases it.
 * Swipes open Hymn118 or return to Hymn116.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn117 extends HymnsSuperClass {

    //Lyrics
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn117);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // Reading stops when read returns -1 at end of stream.
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            // On an I/O error the method still returns the bytes read up to that point.
            e.printStackTrace();
        }

        return baos.toString();
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        // userTouched gates playback; the speed button shows on every tap.
        if (userTouched) {
            if (mediaPlayer == null) {
                // create an media object and give the path to it
                mediaPlayer = MediaPlayer.create(this, R.raw.song117l);
                //setting playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // setPlaybackParams is only available from API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount is 1 at the first end, it rises to 2, 3 and 4 with a
                        // restart from 0 each time; the fourth end resets it to 1 and releases the
                        // player, so the song plays four times.
                        if (playCount < trackCount) {
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // The null lets Play's check create a fresh player on the next tap.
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

        // Theme title color, used when no value is stored under last_titletextcolor.
        int defaultTitleColor = (this.getResources().getColor(R.color.texttitlecolor));
        //Get current title text color
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern title = Pattern.compile("117 - The Advent of Our God", Pattern.CASE_INSENSITIVE);
        // Matching runs on the raw text, and its offsets are applied to hymnText, so the two must
        // match exactly.
        Matcher matcher = title.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Bold the song title
            StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
            // Bold uses the same match range as the color spans.
            hymnText.setSpan(bold, matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Span current title text color
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Shown only after every match has been styled.
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intentRight = new Intent(this, Hymn118.class);
        startActivity(intentRight);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intentLeft = new Intent(this, Hymn116.class);
        startActivity(intentLeft);
        // finish drops this screen when going back; the forward swipe does not.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
