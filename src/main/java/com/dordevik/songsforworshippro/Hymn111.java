/*
 * Shows hymn 111 on a screen built on HymnsSuperClass. onCreate reads the hymn's raw text through
 * readHymnText, finds the title in that text and styles the same range of hymnText before handing
 * it to hymnTextView. Play creates one MediaPlayer only when none exists, and its completion
 * listener decides, from the inherited playCount and lastPart, whether to replay or release. The
 * swipe handlers open Hymn110 or Hymn112 with slide animations.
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

public class Hymn111 extends HymnsSuperClass {

    /**
     * Shows the speed button every time, but touches audio only when userTouched is set. A later
     * call while a player still exists starts that same instance again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn111.this, R.raw.song111);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With lastPart at 1 and playCount at 1, the first completion goes straight to
                    // the release branch, so the track plays once. A playCount of 0 would give one
                    // replay first.
                    int lastPart = 1;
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
     * IOException the trace is printed and the bytes read so far are returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        int resourceID = R.raw.hymn111;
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

    /**
     * Match offsets come from the string that readHymnText returns, so they land on the title only
     * if hymnText holds that same text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int setTitleColor = appPrefs.getInt("last_titletextcolor", defaultColor);
        Pattern pattern = Pattern.compile("111 - It Took a Miracle", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //Use a StyleSpan to make the matches bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //change the text color to user selected
            try {
                // This is added after the theme color over the same range, so the user's saved
                // color, or texttitlecolor when none is saved, is the one drawn. Failures are
                // logged per match.
                hymnText.setSpan(new ForegroundColorSpan(setTitleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Swipe back finishes this screen so it leaves the back stack. The transition comes right
     * after startActivity and finish so that it applies to this switch.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intentR = new Intent(this, Hymn110.class);
        startActivity(intentR);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Swipe forward does not finish, so pressing Back on Hymn112 returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent i = new Intent(Hymn111.this, Hymn112.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        //open in animated format
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
