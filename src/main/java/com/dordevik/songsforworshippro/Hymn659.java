/*
 * Displays hymn 659 as an activity built on HymnsSuperClass. onCreate styles the title found in
 * the raw text that readHymnText returns. Play starts the song resource with the shared
 * playbackParams and loops it for up to two plays, counting with the shared playCount. Swiping
 * opens Hymn658 and finishes this activity, or opens Hymn660 and keeps this one underneath.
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

public class Hymn659 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed control is shown on every tap, even when userTouched is false and nothing is
        // played.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                //create instance of media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song659lk);
                //set media playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23 (M), so older devices play at
                    // normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //stop media player after playing 2 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //set media repeat counter
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //setting auto-repeat for sound
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            //releasing resources allocated to mediaPlayer after sound finishes playing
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
        // The superclass result is discarded, and the returned text comes only from R.raw.hymn659.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn659);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //default titletext color
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // A color saved under last_titletextcolor wins, and texttitlecolor is only the fallback.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        Pattern titlePattern = Pattern.compile("659 - May the Grace of Christ Our Savior", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            // The theme color span goes on first, then bold, then the saved color, so each matched
            // title gets three spans.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // INCLUSIVE_INCLUSIVE spans grow to cover text inserted at either edge of the title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text is set only after the loop, so the view receives hymnText with every span in
        // place.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn658.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Without a call to finish, Hymn659 stays on the back stack beneath Hymn660.
        Intent intent = new Intent(this, Hymn660.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
