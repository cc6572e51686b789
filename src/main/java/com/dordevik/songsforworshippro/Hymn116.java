/*
 * Displays a hymn, plays its recording three times on request, and links to the adjacent hymns.
 * readHymnText reads the lyrics whole from a raw resource. onCreate finds the title in that text,
 * ignoring case, and applies color and bold spans at the same offsets in the inherited hymnText
 * before setting it on hymnTextView. Play keeps a single MediaPlayer in the inherited mediaPlayer
 * field until its completion listener, driven by playCount, releases it. Swipes go to Hymn117 or
 * Hymn115.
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

public class Hymn116 extends HymnsSuperClass {

    //Lyrics
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn116);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // The loop ends only when read signals end of stream with -1.
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Default-charset decoding, UTF-8 on Android, turns the collected bytes into the lyrics.
        return baos.toString();
    }

    @Override
    public void Play(View view) {
        // The speed button becomes visible even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                // create an media object and give the path to it
                mediaPlayer = MediaPlayer.create(this, R.raw.song116l);
                //setting playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Guarded because setPlaybackParams was added in API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace with playCount 1: the first end makes it 2 and restarts, the
                        // second makes it 3 and restarts, and the third end resets it to 1 and
                        // releases.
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

        // Theme default title color, used when no color is saved.
        int defaultTitleColor = (this.getResources().getColor(R.color.texttitlecolor));
        //Get current title text color
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        // Case-insensitive regex of the title; the apostrophe needs no escaping.
        Pattern title = Pattern.compile("116 - Of the Father's Love Begotten", Pattern.CASE_INSENSITIVE);
        // Offsets from this raw text index into hymnText, so both must contain identical text.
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
            hymnText.setSpan(bold, matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Span current title text color
            try {
                // The user's saved color, laid over the theme color already set on the same range.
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
        // Opens the next hymn without finishing this one.
        Intent intentRight = new Intent(this, Hymn117.class);
        startActivity(intentRight);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intentLeft = new Intent(this, Hymn115.class);
        startActivity(intentLeft);
        finish();
        Log.i("TAG", "Left to Right");
        // Called right after finish so the slide animation replaces the default one.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
