/*
 * Displays hymn 605. onCreate reads the lyrics from a raw resource, highlights each copy of the
 * title in colour and bold, and shows the text in hymnTextView. Play plays the song605lk recording
 * on the inherited mediaPlayer and replays it by counting completions in playCount. Swipes lead to
 * hymns 604 and 606.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn605 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed control is revealed on every call, whether or not playback starts.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // A player is created only when none exists, which keeps a single player per activity
            // across taps.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song605lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // From playCount 1, completions at 1 and 2 raise the count and restart, so
                        // the song plays three times. The third ending hits the equal branch and
                        // releases. Counts above 3 match neither branch, so nothing happens.
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play create a new player instead
                            // of using a released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText(){

        // The superclass return value is dropped.
        super.readHymnText();

        Resources res = getResources();
        //reading resource file
        InputStream is = res.openRawResource(R.raw.hymn605);
        // Bytes are collected in memory and only decoded once the stream is fully read.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = 0;
        try {
            while ((i=is.read()) != -1) {
                bo.write(i);
            }
            is.close();

        } catch (IOException e) {

            // If reading fails, the partial text read so far is returned.
            e.printStackTrace();
        }

        return bo.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defValue = getResources().getColor(R.color.texttitlecolor);
        // Uses the theme title colour when no colour was saved under last_titletextcolor.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",defValue);

        String text605 = readHymnText().toString();
        String pattern605 = "605 - My Soul, Be on Thy Guard";
        // CASE_INSENSITIVE lets "my soul, be on thy guard" in any casing match. The title holds no
        // regex metacharacters, so it matches as plain text.
        final Pattern pattern = Pattern.compile(pattern605,Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(text605);
        // The offsets found in the freshly read text are applied to hymnText, so the two must have
        // identical content.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn604.class));
        // Going backward closes this activity, while going forward keeps it on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn606.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
