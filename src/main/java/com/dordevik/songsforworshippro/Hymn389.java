/*
 * Shows hymn 389. onCreate loads the raw lyric text, then bolds and colours each case-insensitive
 * match of the title line before setting it on hymnTextView. Play lazily creates a MediaPlayer for
 * the song and, through playCount shared with its completion listener, replays it up to a fixed
 * count before releasing it. Left and right swipes open hymns 388 and 390.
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

public class Hymn389 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed control is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only builds a player when none exists, so repeated taps reuse the current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song389l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, the first two completions step it to 2 and then 3
                    // and replay. The third completion releases the player, giving three plays. If
                    // playCount were above 3, neither branch would run.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayerr) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // playCount goes back to 1 so the next player starts its count fresh.
                            // Nulling mediaPlayer makes Play create a new one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player or resumes a paused one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn389);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads until the end-of-stream marker -1. An IOException is printed and whatever was
            // read is returned.
            i = inputStream.read();
            while (i !=- 1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        // The returned text is used only for finding offsets; the spans are written onto hymnText.
        CharSequence originalText = readHymnText();

        // The comma is a literal in this regex, and CASE_INSENSITIVE lets a differently cased
        // title still match.
        Pattern pattern_a = Pattern.compile("389 - Light of Light, Enlighten Me",Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(originalText);
        while (matcher_a.find()) {
            //general change
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the title take on the
            // style too.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //user selected change
            try {
                // Set last over the same characters, so the user's saved title colour shows over
                // the theme colour.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn388.class));
        // Closing this activity here means going back from hymn 388 does not return to it. The
        // rightward handler leaves it open.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn390.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
