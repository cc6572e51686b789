/*
 * Displays hymn 431. onCreate reads the raw hymn431 text, matches the title line without regard to
 * case, and sets theme color, bold and saved color spans over each match in hymnText before
 * handing it to hymnTextView. Play starts song431l only when userTouched is set, and a completion
 * listener sharing playCount and mediaPlayer repeats the song until playCount reaches 3. Swipes
 * open Hymn430 or Hymn431's successor, Hymn432.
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

public class Hymn431 extends HymnsSuperClass {

    //============================ Override the start method from here  ======================================//
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // A new player is created only when the field is null. A repeated Play on a live
            // player just calls start again, and the listener's null after the last pass makes the
            // next Play load the file afresh.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song431l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23 (M), so older devices play at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastTrack = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from playCount 1, completions at 1 and 2 increment the count
                        // and restart from position 0, and the completion at 3 resets it. That
                        // gives three plays, and any count above 3 matches neither branch.
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastTrack) {
                            // The count is reset to 1 before release so that the next run again
                            // gets three plays.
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

    //======================================= End of that method =====================================//


    //========================================== read hymn text =====================================//
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The whole file is buffered byte by byte and decoded with the default charset. On an
        // IOException the stack trace is printed and the partial text is returned.
        InputStream raw =
                getResources()
                        .openRawResource(R.raw.hymn431);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int content;
        try {
            while ((content = raw.read()) != -1) {
                stream.write(content);
            }
            raw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stream.toString();

    }

    //=================================== Styling Hymn  Text ==================================================/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defColor = getResources().getColor(R.color.texttitlecolor);

        // defColor, the light title color, covers the case where last_titletextcolor was never
        // stored.
        int lastPlayedHymnInTitleTextColor = appPrefs.getInt("last_titletextcolor", defColor);

        Pattern pattern1;
        Matcher matcher1;

        String patternString1 = "431 - Over Yonder";
        pattern1 = Pattern.compile(patternString1, Pattern.CASE_INSENSITIVE);
        // The match positions come from a new read of the resource. They fit hymnText only if it
        // holds those same characters; an end past its length makes setSpan throw.
        matcher1 = pattern1.matcher(readHymnText());

        while (matcher1.find()) {
            ForegroundColorSpan themeColorSpan;
            if (themeHelper.isDarkMode()) {
                themeColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor));
                hymnText.setSpan(themeColorSpan, matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                themeColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor));
                hymnText.setSpan(themeColorSpan, matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            hymnText.setSpan(boldSpan, matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved color span goes on last, over the theme color span. A failure is
                // logged so that styling of later matches continues.
                ForegroundColorSpan savedColorSpan = new ForegroundColorSpan(lastPlayedHymnInTitleTextColor);
                hymnText.setSpan(savedColorSpan, matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);

    }

    //======================================== End of style Text View ===========================================/


    //========================= Left to Right  ===================================//
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // The back swipe opens hymn 430 and finishes this screen.
        Intent previousIntent = new Intent(this, Hymn430.class);
        startActivity(previousIntent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    //======================= Right to left ======================================//
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // The forward swipe opens hymn 432 but leaves this screen on the back stack.
        Intent nextIntent = new Intent(this, Hymn432.class);
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
