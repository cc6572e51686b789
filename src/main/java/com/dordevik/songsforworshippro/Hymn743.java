/*
 * Shows hymn 743 in an activity built on HymnsSuperClass. onCreate reads the raw text resource
 * through readHymnText, finds the title with a case-insensitive regex, and lays colour and bold
 * spans over each match in the inherited hymnText before showing it in hymnTextView. Play creates
 * one MediaPlayer in the inherited mediaPlayer field only when needed, and uses the inherited
 * playCount to replay the track until repeatCount is reached. Swipe handlers open Hymn742 or
 * Hymn744 with a slide animation.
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

public class Hymn743 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {

        // The superclass result is discarded; only the bytes of R.raw.hymn743 are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn743);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies one byte at a time until read returns -1 at end of stream. On an IOException
            // the stack trace is printed, close is skipped, and the bytes copied so far are still
            // returned.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // toString decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();

    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is true, but the speed button is made visible either
        // way.
        if (super.userTouched == true){
            // A player is built only when none exists. A second tap calls start on the same player
            // and resumes it rather than creating another.
            if (super.mediaPlayer == null) {
                super.mediaPlayer = MediaPlayer.create(this, R.raw.song743l);


                // setPlaybackParams needs API 23 (M), so older devices skip the stored speed
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(super.playbackParams);

                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // playCount is an inherited field shared with the rest of the activity.
                        // Starting from 1, the first two completions raise it to 2 and 3 and
                        // restart the track. The third completion finds it equal to 3, resets it
                        // to 1 and frees the player, giving three plays in all.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field lets the next Play call create a fresh player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Saved title colour, falling back to R.color.texttitlecolor when no preference has been
        // stored.
        int titleColor = appPrefs.getInt("last_titletextcolor",Hymn743.super.getResources().getColor
                (R.color.texttitlecolor));

        String string = "743 When the Battle's Over";

        // The title is used as a regex; the apostrophe has no special meaning, so it matches
        // literally.
        Pattern pattern = Pattern.compile(string, Pattern.CASE_INSENSITIVE);
        // Offsets are found in the text returned by readHymnText but applied to hymnText, so both
        // must hold the title at the same positions.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find()) {

            // The theme colour is set first; the preference colour is then added over the same
            // range.
            if (themeHelper.isDarkMode() == true){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor
                        (R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor
                                (R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // A failure while adding the preference colour is logged, and the loop moves on to the
            // next match.
            try{ hymnText.setSpan(new ForegroundColorSpan(titleColor),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); }
            catch (Exception e){ Log.e("TAG-titile text", String.valueOf(e)); }

        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {

        super.onLeftToRight(v);

        Intent hymn742 = new Intent(Hymn743.this, Hymn742.class);
        startActivity(hymn742);

        // finish removes this hymn, so pressing back from Hymn742 does not return here.
        finish();

        Log.i("TAG", "Left to Right");
        // overridePendingTransition must come right after startActivity and finish to set the
        // animation for this swap.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {

        super.onRightToLeft(v);

        Intent hymn744 = new Intent(Hymn743.this, Hymn744.class);
        startActivity(hymn744);

        // Unlike the left swipe, this does not call finish, so this hymn stays on the back stack.
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
