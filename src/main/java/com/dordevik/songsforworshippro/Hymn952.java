/*
 * Shows hymn 952, the last screen in this chain, as an activity. onCreate reads the lyrics through
 * readHymnText, finds the title in that text, styles the same range of hymnText and sets it on
 * hymnTextView. Play creates one MediaPlayer for the song only when none exists, and its
 * completion listener loops it using the shared playCount before releasing it. The backward swipe
 * returns to hymn 951, and the forward swipe reopens this screen with a closing toast.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn952 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button becomes visible on each tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // An existing player is reused, so another tap resumes the song rather than creating a
            // second player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song952l);
                // The speed params are set only on API 23 and later, where the method exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount starts at 1, completions raise it to 2, 3 and 4, and the fourth
                    // completion releases the player, so the song is heard four times.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatCount) {
                            playCount++;
                            Hymn952.this.mediaPlayer.seekTo(0);
                            Hymn952.this.mediaPlayer.start();

                        } else if (playCount == repeatCount) {
                            // Returning to 1 with a null field lets the next tap create a fresh
                            // player. A count above repeatCount matches neither branch and leaves
                            // the player unreleased.
                            playCount = 1;
                            Hymn952.this.mediaPlayer.release();
                            Hymn952.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The value the superclass returns is not used; only this resource's bytes are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn952);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies a byte per call until read() reports end of stream with -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // After a read failure, the partial content read so far, possibly empty, is still
            // returned.
            e.printStackTrace();
        }

        // The default charset, which is UTF-8 on Android, decodes the collected bytes.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // The stored title colour from preferences is used, with the texttitlecolor resource as
        // the default.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // Highlight the hymn title
        Pattern pattern = Pattern.compile("952 - The Morning Bright, With Rosy Light", Pattern.CASE_INSENSITIVE);
        // Offsets from this separate read are applied to hymnText, which must hold identical text
        // for the spans to land on the title.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Placed after the theme colour over the same range, the user's colour is the one
                // drawn.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);
        // The backward swipe opens hymn 951 and finishes this screen, taking it off the back
        // stack.
        Intent intent = new Intent(this, Hymn951.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // The forward swipe starts another copy of this same screen without finishing this one or
        // choosing a transition, then shows a closing toast.
        Intent intent = new Intent(this, Hymn952.class);
        startActivity(intent);
        Toast.makeText(this, "The end, thank you", Toast.LENGTH_SHORT).show();
    }


}
