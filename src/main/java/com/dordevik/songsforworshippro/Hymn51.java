/*
 * Shows hymn 51, plays its recording four times per session, and moves to Hymn50 or Hymn52 on
 * swipes. onCreate reads the lyrics through readHymnText, matches the zero-padded title line
 * case-insensitively, and overlays color and bold spans on those offsets in the inherited hymnText
 * before giving it to hymnTextView. Play sets up the inherited mediaPlayer when it is null. The
 * completion listener uses the shared playCount to restart the track or to release the player
 * after the last verse. The swipe handlers open the neighbouring hymn activities.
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

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn51 extends HymnsSuperClass{
    @Override
    public void Play(View view) {

        // Shown before the userTouched check, so it appears even when nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {

            // An existing player is kept, so a repeat call resumes it rather than building
            // another.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song51l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback speed from playbackParams is applied only on API 23 or newer.
                    mediaPlayer.setPlaybackParams(playbackParams); // API 23 onwards
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Plays per session before the listener releases the player.
                    private int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With playCount starting at 1, three completions raise it to 4 and
                        // restart from 0 each time, four plays in all.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastVerse) {
                            // The fourth completion resets playCount to 1, then releases and nulls
                            // the player so the next Play constructs a fresh one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Begins a new player or resumes the one already present.
            mediaPlayer.start();
        }
    }

    /**
     * super.readHymnText()'s value is thrown away. The returned text is the hymn51 raw resource
     * decoded with the platform default charset.
     */
    @Override
    public CharSequence readHymnText() {
        // read the text file.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn51);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // Each byte is copied until -1 marks the end of the stream.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();

        } catch (IOException e) {
            // On an IOException the partial bytes read so far are still returned.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fallback title color when last_titletextcolor is absent from the preferences.
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Style every occurrence of the hymn title
        Matcher matcher = Pattern.compile("051 - Day Is Dying in the West", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Offsets from the just-read text are applied to hymnText. Every match is colored for the
        // theme, bolded, and then colored again with the saved preference.
        while (matcher.find()) {
            // Search for the specified word in a specified color from colors.xml
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), // start and end point of the word
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), // start and end point of the word
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span
            }


            // Search for a specified word in a bold font 'STYLE_BOLD'
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give span

            // If the range is outside hymnText, setSpan throws. The exception is logged and the
            // next match is tried.
            try {
                // Apply the title color saved in the preferences
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Hands the styled text to the view once every match is handled.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        // Left to Right Intent
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn51.this, Hymn50.class));
        // finish keeps backward navigation from stacking this screen under Hymn50.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        // Right to Left Intent
        super.onRightToLeft(v);
        // The current screen stays open beneath Hymn52 because it is not finished.
        startActivity(new Intent(Hymn51.this, Hymn52.class));
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
