/*
 * Shows hymn 197: onCreate reads the raw text through readHymnText, finds each case-insensitive
 * match of the title line, colors and bolds it on the shared hymnText, and gives the result to
 * hymnTextView. Swipe callbacks open hymn 196 or hymn 198. Play creates one MediaPlayer for the
 * song only when none exists and replays it from a completion listener. It keeps mediaPlayer and
 * playCount in inherited fields.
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

public class Hymn197 extends HymnsSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // A saved preference color takes priority, and the theme resource color is the fallback.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        Pattern pat = Pattern.compile("197 - The King of Love My Shepherd Is", Pattern.CASE_INSENSITIVE);
        // The matcher scans the returned text, but its offsets are applied to hymnText, so the two
        // must match character for character.
        Matcher matcher = pat.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Placed after the theme color over the same range. Any exception is logged and
                // the next match still gets styled.
                hymnText.setSpan(new ForegroundColorSpan
                                (titleTextColor),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream is = getResources().openRawResource(R.raw.hymn197);
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            int i;
            while ((i = is.read()) != -1) {
                os.write(i);
            }
            is.close();
        } catch (IOException e) {
            // On a read error the bytes collected so far are still returned, so the text may be
            // cut short.
            e.printStackTrace();
        }
        return os.toString();
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn196.class));
        // The backward swipe finishes this screen, while the forward swipe leaves it on the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn198.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn197.this, R.raw.song197l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so older devices skip the speed
                    // setting.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Example: from playCount 1, completions at 1, 2 and 3 restart the track and
                    // raise playCount to 4. The completion at 4 resets it to 1 and releases the
                    // player, so the song plays 4 times per cycle.
                    int trackCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < trackCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling the field lets the next Play create a fresh player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
