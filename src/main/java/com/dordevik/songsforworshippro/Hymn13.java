/*
 * Displays hymn 13 with its title emphasised and plays its recording once per start, as a screen
 * between Hymn12 and Hymn14 in a swipe-linked chain. readHymnText turns the raw resource into a
 * string, and onCreate finds the title in it, styles the matching ranges of the inherited
 * hymnText, then hands that text to hymnTextView. Play and its completion listener share the
 * inherited mediaPlayer and playCount fields with the rest of the activity.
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

public class Hymn13 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Ignored until userTouched is set; the player is built only when the field is null, so
        // later taps call start on the existing one.
        if (userTouched) {
            if (null == mediaPlayer) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song13);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastPart at 1, a playCount of 1 already equals it, so the first
                    // completion resets the count to 1 and releases the player: the track plays
                    // once.
                    int lastPart = 1;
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
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; only the text of the raw hymn13 resource is
        // returned.
        super.readHymnText();
        // Read the source file and store it as a string
        InputStream is = getResources().openRawResource(R.raw.hymn13);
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
        // The saved title colour falls back to texttitlecolor when no value is stored under
        // last_titletextcolor.
        int textcolor = appPrefs.getInt("last_titletextcolor", defVal);
        Pattern pattern;
        Matcher matcher;
        String strPattern = "013 - New Songs of Celebration Render";
        pattern = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(readHymnText());

        // For each match the theme colour, bold style and saved colour are attached over the same
        // range, the saved colour last; only that last call is guarded, and its failure is logged
        // rather than thrown.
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
        Intent backIntent = new Intent(this, Hymn12.class);
        startActivity(backIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        // Unlike the backward swipe this does not call finish, so hymn 13 stays in the back stack
        // under hymn 14.
        super.onRightToLeft(view);
        Intent forwardIntent = new Intent(this, Hymn14.class);
        startActivity(forwardIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
