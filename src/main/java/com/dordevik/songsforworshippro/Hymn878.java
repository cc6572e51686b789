/*
 * Loads this hymn's lyrics from a raw resource, gives each case-insensitive match of its title
 * line bold and colour spans in the inherited hymnText, and shows the result in hymnTextView. Play
 * drives the song through the shared mediaPlayer, looping until playCount equals the repeat count
 * and then releasing the player. Swipes navigate to hymns 877 and 879.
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

public class Hymn878 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched only the speed button changes.
        if (userTouched) {
            // Reusing a live player means a second tap resumes it; a new one is made only after
            // release.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song878l);
                // The speed settings in playbackParams need API 23 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1, three completions restart the song and the fourth
                        // meets repeatCount 4, so it is heard four times.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Null marks the player as released so Play creates another.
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
        // Copies the resource byte by byte; -1 from read() ends the loop.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn878);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // Read errors are printed and the partly filled buffer is still decoded and returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Colour stored under last_titletextcolor, else the default title colour.
        int titleColour = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);
        Pattern p = Pattern.compile("878 - Lean On His Arms", Pattern.CASE_INSENSITIVE);
        // The regex runs on a fresh read while spans go on hymnText, so both texts must match
        // character for character.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColour), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        final Intent intent = new Intent(this, Hymn877.class);
        startActivity(intent);
        // The backward swipe ends this screen; the forward one leaves it on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        final Intent intent = new Intent(this, Hymn879.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
