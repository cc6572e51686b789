/*
 * Renders the hymn text from a raw resource with its title coloured and bold, and plays the
 * matching recording three times per Play. onCreate calls readHymnText, runs a case-insensitive
 * title search over the result and adds three spans per match to the inherited hymnText before
 * setting it on hymnTextView. Play and the completion listener it installs share the inherited
 * mediaPlayer and playCount fields. The listener restarts the track until playCount reaches its
 * limit, then resets the count and releases the player. Swipes open hymns 557 and 559.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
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

public class Hymn558 extends HymnsSuperClass {


        // Track is Hymn558 *****************************************************************************
        @Override
        public void Play(View v) {
            speedFab.setVisibility(View.VISIBLE);

            if (userTouched) {
                // Only a null field leads to a new player, so repeated presses while one exists
                // resume it.
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(Hymn558.this, R.raw.song558lk);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }


                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        // Three passes: with playCount at 1 when the first ends, completions at 1
                        // and 2 replay and the completion at 3 stops, releases and clears the
                        // player.
                        int lastTrack = 3;

                        @Override
                        public void onCompletion(MediaPlayer player) {

                            // A playCount above 3 matches neither branch, leaving the player
                            // stopped at its end without being released.
                            if (playCount < lastTrack) {

                                playCount++;

                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();

                            } else if (playCount == lastTrack) {

                                playCount = 1;

                                mediaPlayer.release();          /////////  KILL THE PLAYER
                                Hymn558.this.mediaPlayer = null;

                            }


                        }
                    });
                }

                // For an existing paused player this resumes from the current position.
                mediaPlayer.start();
            }

        }

        @Override
        public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn558);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        int i;
        try {
            // Each read returns one byte or -1 at end of stream; if an IOException interrupts, the
            // bytes gathered so far are still decoded.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoding uses the platform default charset.
        return byteArrayOutputStream.toString();
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


            // DEFAULT TITLE COLOR *****************************************************************************************************************

            int color = getResources().getColor(R.color.texttitlecolor);
            int NewColor = appPrefs.getInt("last_titletextcolor", color);


            // PATTERN MATCHING OF THE TITLE TEXT AND DEFAULT COLOR STARTS HERE
            Pattern pattern = Pattern.compile("558 - For the Fruits of His Creation", Pattern.CASE_INSENSITIVE);
            // Offsets from this text are used on hymnText, so both must hold the same characters
            // for the spans to cover the title.
            Matcher matcher = pattern.matcher(readHymnText());

            while (matcher.find()) {



                // DARKMODE STARTS HERE

                if (themeHelper.isDarkMode() ) {
                    hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // DARKMODE ENDS HERE

                } else {

                    hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }




                // Title is bold
                hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // Override with the title color saved in the preferences
                try {
                    // Being added last among the colour spans on this range, it overrides the
                    // theme colour; without a saved value it equals the light-theme colour.
                    hymnText.setSpan(new ForegroundColorSpan(NewColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


                } catch (Exception e) {


                    Log.e("TAG-titile text", String.valueOf(e));
                }

            }

            hymnTextView.setText(hymnText);


        }

        // LEFT TO RIGHT SWIPES TO GO TO PREVIOUS HYMN
        @Override
        public void onLeftToRight(View v) {
            super.onLeftToRight(v);
            startActivity(new Intent(Hymn558.this, Hymn557.class));
            finish();
            Log.i("TAG", "Left to Right");

            // SETTING UP ANIMATION FOR LEFT TO RIGHT SWIPE
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }


        // RIGHT TO LEFT SWIPES TO GO TO NEXT HYMN
        @Override
        public void onRightToLeft(View v) {
            super.onRightToLeft(v);
            // No finish call, so hymn 558 remains under hymn 559 and Back returns to it.
            startActivity(new Intent(Hymn558.this, Hymn559.class));
            Log.i("TAG", "Right to Left");

            // SETTING UP ANIMATION FOR RIGHT TO LEFT SWIPE
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }
