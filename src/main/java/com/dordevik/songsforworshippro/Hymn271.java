/*
 * Shows hymn 271 on a HymnsSuperClass screen, built from a raw text resource for the words and a
 * raw audio track for playback. onCreate takes the string from readHymnText, finds every
 * case-insensitive copy of the title, and adds colour and bold spans over those offsets in the
 * inherited hymnText. Play creates one player and lets its completion listener repeat the track,
 * using the shared playCount. The direction handlers open Hymn270 or Hymn272.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn271 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) { // empty -> create MediaPlayer for song
                mediaPlayer = MediaPlayer.create(this, R.raw.song271l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is only called on API 23 and up. Older devices play at the
                    // default rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This is the count at which repetition stops: four plays when playCount
                    // begins at 1.
                    final int lastPart = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each earlier completion adds one and restarts at zero. For example,
                        // counts 1, 2 and 3 give plays two, three and four. A count already above
                        // 4 matches neither branch, so playback just ends.
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the reference makes the next Play build a new player,
                            // because a released MediaPlayer cannot be started again.
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // This also resumes an existing player, so a second call during playback keeps the
            // single track going rather than overlapping it.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Only this resource's bytes are returned. The value from super.readHymnText() is ignored.
        InputStream is = getResources().openRawResource(R.raw.hymn271);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes with the platform default charset. After a read error, this holds only the bytes
        // read before the failure.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//           to change the color of the title
        int customColor = getResources().getColor(R.color.texttitlecolor);
        int colorToUse = appPrefs.getInt("last_titletextcolor", customColor);
        String onlyTitle = "271 - Break Thou the Bread of Life";
        Pattern pattern = Pattern.compile(onlyTitle, Pattern.CASE_INSENSITIVE);
        // The found offsets are used on hymnText, so its text must match this string position by
        // position.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // to change the color that was chosen by the user
            try {
                // The colour saved under last_titletextcolor goes on after the theme colour span,
                // so it is laid over it. Any exception is logged and skipped.
                hymnText.setSpan(new ForegroundColorSpan(colorToUse), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn270.class));
        // Moving to Hymn270 ends this screen, while moving to Hymn272 below keeps it in the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn272.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
