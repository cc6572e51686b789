/*
 * Shows one hymn's lyrics with the title styled, plays its song on request, and swipes to the
 * neighbouring hymn screens. onCreate reads the raw lyrics through readHymnText, finds each
 * case-insensitive match of the title, and spans those ranges in the inherited hymnText. Play
 * keeps at most one MediaPlayer in the inherited mediaPlayer field, and the shared playCount lets
 * the song repeat before the player is released.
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

public class Hymn67 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed control is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // A new player is made only when none exists; an existing one is simply started or
            // resumed below.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song67l);


                // Speed settings need API 23 or later; below that the song plays at normal speed.
                if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                //Monitor when the MediaPlayer finished  playing the sound
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With trackCount 2 and playCount at 1, the first completion raises
                        // playCount to 2 and restarts. The second completion takes the equality
                        // branch, resets and releases, so the song plays twice.
                        if (playCount < trackCount) {
                            playCount++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;

                            mediaPlayer.release();
                            // Nulling the field makes the next Play create a fresh player instead
                            // of starting a released one.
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
        // The value from the superclass is ignored; this method returns only this hymn's raw text.
        super.readHymnText();

        InputStream is = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn67);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the resource one byte at a time until read returns -1 at the end of the
            // stream.
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return baos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        //Use the saved title color, falling back to the default title color
        int currentTitleColor = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        int savedTitleColor = appPrefs.getInt("last_titletextcolor", currentTitleColor);


        String text = readHymnText().toString();

        // The title is matched literally, ignoring case; if the heading in the raw text differs,
        // no span is applied.
        Pattern pattern = Pattern.compile("067 - O Lord, Now Let Your Servant", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);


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
                // Added after the theme color span on the same range; a failure here is logged and
                // onCreate goes on.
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

        // Opens the previous hymn, 66, and finishes this screen.
        startActivity(new Intent(this, Hymn66.class));
        finish();

        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        // Opens the next hymn, 68, with the right-to-left slide animation.
        startActivity(new Intent(this, Hymn68.class));

        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }
}
