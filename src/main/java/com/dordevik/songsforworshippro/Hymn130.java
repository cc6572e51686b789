/*
 * Displays hymn 130 with its title highlighted and plays its recording three times per start, one
 * screen in a chain reached by swiping from Hymn129 or Hymn131. onCreate matches the title against
 * the string returned by readHymnText and layers colour and bold spans onto the inherited
 * hymnText. Play creates the shared MediaPlayer only when the field is empty and lets its
 * completion listener loop it using playCount.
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

public class Hymn130 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (null == mediaPlayer) {
                // The player is built once per cycle from the song130l resource; its speed
                // settings come from the inherited playbackParams.
                mediaPlayer = MediaPlayer.create(this, R.raw.song130l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Trace from playCount 1: the first completion gives 2 and restarts, the
                    // second gives 3 and restarts, and the third sees 3 equal to lastPart, resets
                    // to 1 and releases, so three plays.
                    int lastPart = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs on every touched tap, calling start on either a new or an existing player.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Read the source file and store it as a string
        InputStream is = getResources().openRawResource(R.raw.hymn130);
        // The byte loop reads until -1, so an empty resource yields an empty string.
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
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defVal = getResources().getColor(R.color.texttitlecolor);
        int textcolor = appPrefs.getInt("last_titletextcolor", defVal);
        Pattern pattern;
        Matcher matcher;
        String strPattern = "130 - It Came Upon the Midnight Clear";
        // The title is used as a regular expression; it holds no special characters, so it matches
        // literally, and CASE_INSENSITIVE means a line reading 130 - IT CAME UPON THE MIDNIGHT
        // CLEAR also matches.
        pattern = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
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
                // Any exception from attaching the saved colour is only logged, so the loop goes
                // on with the next match.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        // Going back starts Hymn129 and finishes this screen with a left-to-right slide.
        super.onLeftToRight(view);
        Intent backIntent = new Intent(this, Hymn129.class);
        startActivity(backIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent forwardIntent = new Intent(this, Hymn131.class);
        startActivity(forwardIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
