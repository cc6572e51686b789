/*
 * Shows hymn 11 on a screen built on HymnsSuperClass. onCreate reads the hymn's raw text through
 * readHymnText, finds the title in it and styles the same range of hymnText before handing it to
 * hymnTextView. Play creates one MediaPlayer only when none exists, and its completion listener
 * replays the track until the inherited playCount reaches lastPart, then releases it. The swipe
 * handlers open Hymn10 or Hymn12 with slide animations.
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

public class Hymn11 extends HymnsSuperClass {

    /**
     * Shows the speed button every time, but touches audio only when userTouched is set. A later
     * call while a player still exists starts that same instance again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn11.this, R.raw.song11l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This is how many passes the track gets. From playCount 1, the completions at
                    // counts 1 and 2 rewind and restart, and the completion at 3 resets the count
                    // to 1 and releases, so the track plays three times.
                    int lastPart = 3;
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if(playCount < lastPart) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == lastPart)
                        {
                            // Nulling the field after release makes the next Play call create a
                            // fresh player. A playCount above lastPart matches neither branch.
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

    /**
     * Copies the raw resource one byte at a time and decodes it with the default charset. On an
     * IOException the trace is printed and the partial text is returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        int resourceID = R.raw.hymn11;
        InputStream is = getResources().openRawResource(resourceID);
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();

        try {
            int i = is.read();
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

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int setTitleColor = appPrefs.getInt("last_titletextcolor", defaultColor);
        // The pattern ends in a space, so the title matches only where a space follows it in the
        // text, and that space is styled as part of the match.
        Pattern pattern = Pattern.compile("011 - The God of Abraham Praise ", Pattern.CASE_INSENSITIVE);
        // Match offsets come from the string that readHymnText returns, so they land on the title
        // only if hymnText holds that same text.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //Use a StyleSpan to make the matches bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //change the text color to user selected
            try {
                // This is added after the theme color over the same range, so the saved color is
                // the one drawn. Failures are logged per match.
                hymnText.setSpan(new ForegroundColorSpan(setTitleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Swipe back finishes this screen so it leaves the back stack. The transition follows
     * startActivity and finish so that it applies to this switch.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intentR = new Intent(this, Hymn10.class);
        startActivity(intentR);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Swipe forward does not finish, so pressing Back on Hymn12 returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent i = new Intent(Hymn11.this, Hymn12.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        //open in animated format
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
