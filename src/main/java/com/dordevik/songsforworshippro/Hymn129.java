/*
 * Displays hymn 129 with its title emphasised and plays its recording, as one screen in a chain of
 * hymn activities linked by swipes. onCreate loads the raw text through readHymnText, searches it
 * for the title and attaches spans to the inherited hymnText before showing it. Play keeps a
 * single player in the inherited mediaPlayer field and repeats the track through a completion
 * listener that counts plays in the shared playCount.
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

public class Hymn129 extends HymnsSuperClass {
    /**
     * Acts only once userTouched is set; while mediaPlayer is non-null, a tap just calls start on
     * the existing player.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (null == mediaPlayer) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song129l);
                // setPlaybackParams exists from API 23 on, so older devices skip the speed
                // setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, completions raise it to 2, 3 and 4, restarting each
                    // time, and the completion at 4 resets it to 1 and releases the player, giving
                    // four plays.
                    int lastPart = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            playCount = 1;
                            mediaPlayer.release();
                            // A null field makes the next Play create a fresh player rather than
                            // reuse the released one.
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
        super.readHymnText();
        // Read the source file and store it as a string
        InputStream is = getResources().openRawResource(R.raw.hymn129);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the resource byte by byte until read returns -1; an IOException is only
            // printed, so the bytes read before it are still returned.
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defVal = getResources().getColor(R.color.texttitlecolor);
        int textcolor = appPrefs.getInt("last_titletextcolor", defVal);
        Pattern pattern;
        Matcher matcher;
        String strPattern = "129 - As It Fell Upon a Night";
        pattern = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
        // Match offsets come from the freshly read text but are applied to hymnText, so both must
        // hold the same characters.
        matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try
            {
                hymnText.setSpan(new ForegroundColorSpan(textcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent backIntent = new Intent(this, Hymn128.class);
        startActivity(backIntent);
        // finish removes this screen, so the previous hymn replaces it instead of stacking on top.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent forwardIntent = new Intent(this, Hymn130.class);
        startActivity(forwardIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
