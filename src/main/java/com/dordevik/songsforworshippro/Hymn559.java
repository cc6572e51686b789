/*
 * Shows hymn text read from a raw resource with a coloured, bold title, and plays the recording
 * once per Play. onCreate gets the text from readHymnText, searches it case-insensitively for the
 * title, styles each match on the inherited hymnText and then displays it. Play builds a player
 * only when the inherited mediaPlayer field is empty. The completion listener, using the inherited
 * playCount, releases the player after the single pass and clears the field so the next Play
 * starts fresh. Swipes open hymns 558 and 560.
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

public class Hymn559 extends HymnsSuperClass {


    // Track is Hymn559 *****************************************************************************
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn559.this, R.raw.song559);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // A limit of 1 means one pass: with playCount at 1 the first completion takes
                    // the second branch at once, and the replay branch runs only if playCount is 0
                    // or less.
                    int lastTrack = 1;

                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if (playCount < lastTrack) {

                            playCount++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastTrack) {

                            // Kept at 1 so every later Play also counts from the first pass.
                            playCount = 1;

                            mediaPlayer.release();          /////////  KILL THE PLAYER
                            // Nulling the field after release makes the next Play create a new
                            // player.
                            Hymn559.this.mediaPlayer = null;

                        }


                    }
                });
            }

            // Resumes an existing paused player or starts the one just built.
            mediaPlayer.start();
        }

    }



        @Override
        public CharSequence readHymnText() {
        // Its return value is discarded; only the resource below feeds the result.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn559);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        int i;
        try {
            // Loops byte by byte until -1; an IOException ends the copy early and what was read is
            // still returned.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);


            // DEFAULT TITLE COLOR ********************************************************************

            int color = getResources().getColor(R.color.texttitlecolor);
            // Without a stored title colour this is the light-theme colour, so the override span
            // below shows the light-theme title colour in either theme.
            int NewColor = appPrefs.getInt("last_titletextcolor", color);


            // PATTERN MATCHING OF THE TITLE TEXT AND DEFAULT COLOR STARTS HERE
            Pattern pattern = Pattern.compile("559 - Now Thank We All Our God", Pattern.CASE_INSENSITIVE);
            // With no exact title match, ignoring case, the loop is skipped and the text appears
            // without title styling.
            Matcher matcher = pattern.matcher(readHymnText());

            while (matcher.find()) {

                // DARKMODE STARTS HERE

                if (themeHelper.isDarkMode() ) {
                    // In dark mode the preference span below still paints over this colour.
                    hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // DARKMODE ENDS HERE

                } else {

                    hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                }




                // Title is bold
                hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


                // Override with the title color saved in the preferences
                try {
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
            startActivity(new Intent(Hymn559.this, Hymn558.class));
            // Finishing here keeps backward navigation from stacking screens.
            finish();
            Log.i("TAG", "Left to Right");

            // SETTING UP ANIMATION FOR LEFT TO RIGHT SWIPE
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }


        // RIGHT TO LEFT SWIPES TO GO TO NEXT HYMN
        @Override
        public void onRightToLeft(View v) {
            super.onRightToLeft(v);
            startActivity(new Intent(Hymn559.this, Hymn560.class));
            Log.i("TAG", "Right to Left");

            // SETTING UP ANIMATION FOR RIGHT TO LEFT SWIPE
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }
