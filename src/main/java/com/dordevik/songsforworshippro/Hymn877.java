/*
 * Renders one hymn page: text from a raw resource is searched case-insensitively for the title
 * line, each hit in the inherited hymnText is made bold and coloured, and hymnTextView displays
 * it. Play sends the hymn's audio through the shared mediaPlayer, restarting on completion until
 * playCount reaches four. Swipes go to hymns 876 and 878.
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

public class Hymn877 extends HymnsSuperClass {


    @Override
    public void Play(View v) {
        // Made visible on every call, including when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // One player per screen: it is created only while the field is null and then reused,
            // so a repeat tap resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song877l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays from a reset count of 1: completions step playCount from 1 to 2,
                    // 3 and 4 with a restart each, and the fourth finds 4 == repeatCount.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Reset and release together, so the next tap starts a new player at
                            // count 1.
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
        super.readHymnText();
        // Reads the raw hymn text one byte at a time into a memory buffer.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn877);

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
            // The error is only printed; whatever was read before it is still returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTextTitleColor = getResources().getColor(R.color.texttitlecolor);
        // User-picked title colour, defaulting to the resource value.
        int titleColour = appPrefs.getInt("last_titletextcolor", defaultTextTitleColor);

        Pattern p = Pattern.compile("877 - Let Jesus come Into Your Heart", Pattern.CASE_INSENSITIVE);
        // hymnText must hold the same text as this fresh read, since the match offsets are applied
        // to it.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span, set last on the match, carries the saved colour; failures are only
                // logged.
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
        final Intent intent = new Intent(this, Hymn876.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish here, so this screen stays on the back stack.
        final Intent intent = new Intent(this, Hymn878.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
