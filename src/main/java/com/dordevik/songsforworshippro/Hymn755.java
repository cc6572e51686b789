/*
 * Displays hymn 755 with a highlighted title and loops its recording. onCreate reads the hymn755
 * raw text, matches the title literally while ignoring case, and puts theme color, bold and user
 * color spans on the inherited hymnText before setting it on hymnTextView. Play creates the
 * MediaPlayer on first use and relies on the shared playCount field to decide when to stop
 * repeating. Swipes move to Hymn754 or Hymn756.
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

public class Hymn755 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The null check keeps one player per cycle, so a second Play resumes the existing
            // player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song755l);
                // Playback parameters can only be set on API 23 (M) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This hymn repeats once more than its neighbours: starting from playCount 1,
                    // completions at 1 to 4 restart the track and the fifth ends the cycle, giving
                    // 5 plays.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // The reset to 1 prepares the next cycle, and the null field forces a
                            // fresh player, since a released player cannot be restarted.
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
        // The superclass call runs, but its return value is ignored.
        super.readHymnText();
        // Initialize a new InputStream instance
        InputStream inputStream = getResources().openRawResource(R.raw.hymn755);

        // Initialize a new ByteArrayOutputStream instance
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i = 0;

        // read() yields one byte at a time, and -1 marks the end; the collected bytes are decoded
        // with the default charset.
        try {
            // read everything from a text file
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // After an IOException, the bytes gathered before the failure are still returned.
            e.printStackTrace();
        }
        // returns the text file contents as a string
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The title color saved in preferences wins; texttitlecolor is used only when nothing is
        // stored.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        final Pattern pattern = Pattern.compile("755 - Since Jesus Came Heart", Pattern.CASE_INSENSITIVE);
        // The match positions come from a separate read, so hymnText must contain identical text
        // for the spans to land on the title.
        final Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            // The first color follows the theme: darkmodetitlecolor in dark mode, texttitlecolor
            // otherwise.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.darkmodetitlecolor)),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().
                                getColor(R.color.texttitlecolor)),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            // get selected color
            try {
                // Added after the theme color over the same range; any exception is logged and the
                // remaining matches are still styled.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn755.this, Hymn754.class));
        // Going back finishes this screen; going forward below leaves it on the back stack, so
        // Back returns here.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(Hymn755.this, Hymn756.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
