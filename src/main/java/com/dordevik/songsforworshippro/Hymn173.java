/*
 * Renders hymn 173 with a coloured bold title, plays its tune a set number of times, and opens
 * hymn 172 or 174 on a swipe. readHymnText turns the raw lyric resource into a string. onCreate
 * matches the title in that string, styles the same range of the inherited hymnText, and then
 * shows it. Play and its completion listener share the inherited mediaPlayer and playCount, so the
 * player lives across presses until the last repeat releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn173 extends HymnsSuperClass
{
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Only a user touch enables playback; the fab appears regardless.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song173l);
                // if sdk is marshmallow or later, set the playback speed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // restart the tune until it has played lastPart times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1, completions step it to 2, 3 and 4, and the fourth
                    // completion releases the player, so the tune is heard four times.
                    int lastPart = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastPart) {
                            // Counts above lastPart fall through both branches, leaving the player
                            // unreleased.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Calls start on whichever player the field now holds.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // read resource file to a variable
        Resources res = getResources();
        InputStream inputStream = res.openRawResource(R.raw.hymn173);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // read returns one byte as 0 to 255, or -1 at end of stream, which ends the loop.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded with the platform default charset; an empty resource gives an empty string.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sets text title color
        int defColor = getResources().getColor(R.color.texttitlecolor);
        int storedColor = appPrefs.getInt("last_titletextcolor", defColor);
        // Matched case-insensitively, so the title is styled in any letter case.
        Pattern pattern = Pattern.compile("173 - Good Christian Friends, Rejoice!", Pattern.CASE_INSENSITIVE);
        // The offsets are from this fresh read, so hymnText must hold the same text for the spans
        // to line up.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Darkmode is on
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Darkmode is off
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Make the title bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {

                // Comes after the theme colour over the same range, so it is the last colour span
                // on the title; errors are logged and skipped.
                hymnText.setSpan(new ForegroundColorSpan(storedColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Apply the text above
        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn172.class);
        startActivity(intent);
        // Finishing drops this hymn from the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Hymn 173 is left running beneath hymn 174, since this path does not call finish.
        Intent intent = new Intent(this, Hymn174.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
