/*
 * Shows one hymn's lyrics with the title styled, plays its song on request, and swipes to the
 * neighbouring hymn screens. onCreate reads the raw lyrics through readHymnText, finds each
 * case-insensitive match of the title, and spans those ranges in the inherited hymnText. Play
 * keeps at most one MediaPlayer in the inherited mediaPlayer field and uses the shared playCount
 * to decide whether to replay or release it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn669 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed control appears on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // A player is only built when none exists; otherwise the existing one is started or
            // resumed below, so repeated taps never stack players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song669);


                // PlaybackParams exist only from API 23, so older devices play at normal speed.
                if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                //Monitor when the MediaPlayer finished  playing the sound
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Replays from the start while playCount is below trackCount. With
                        // trackCount 1 and playCount at 1, the test fails and the equality branch
                        // runs, so the song plays once before release.
                        if (playCount < trackCount) {
                            playCount++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;

                            mediaPlayer.release();
                            // Cleared so the next Play builds a fresh player, because a released
                            // one cannot be started again.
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
        // The superclass result is discarded; only the raw resource text is returned.
        super.readHymnText();

        InputStream is = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn669);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // On a read error, the bytes copied so far are still returned, possibly as an empty
            // string.
            e.printStackTrace();
        }
        return baos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        //Use the saved title color, falling back to the default title color
        int currentTitleColor = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        int savedTitleColor = appPrefs.getInt("last_titletextcolor", currentTitleColor);


        String text = readHymnText().toString();

        Pattern pattern = Pattern.compile("669 - The Lord Bless You and Keep You", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);


        // Offsets found in text are applied to hymnText, so both must hold the same characters or
        // setSpan can fail out of range.
        while (matcher.find()) {

            //Checking app theme and setting  the appropriate initial color of the title as per app theme
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            //Setting the saved title color
            try {
                // Set after the theme color span on the same range. With no saved color it repeats
                // texttitlecolor, and only this call is guarded against exceptions.
                hymnText.setSpan(new ForegroundColorSpan(savedTitleColor),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }


        }
        //Set the text on the text view.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        // Opens the previous hymn, 668, and finishes this screen before the slide animation below.
        startActivity(new Intent(this, Hymn668.class));
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        // Opens the next hymn, 670, with the right-to-left slide animation.
        startActivity(new Intent(this, Hymn670.class));

        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }
}
