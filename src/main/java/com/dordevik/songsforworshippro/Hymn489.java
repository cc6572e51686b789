/*
 * Shows hymn 489 on a HymnsSuperClass screen. onCreate reads the raw hymn text, bolds and colours
 * each case-insensitive match of its title within the inherited hymnText, and displays the result.
 * Play loops the hymn's song through the inherited mediaPlayer and playCount fields. The swipe
 * handlers open hymns 488 and 490.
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

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn489 extends HymnsSuperClass {

    /**
     * The speed button appears on every call, but nothing plays unless userTouched is set. A null
     * mediaPlayer means no player exists yet or the last loop released it, so a new one is built;
     * otherwise start resumes the existing player.
     */
    @Override
    public void Play(View view) {
        this.speedFab.setVisibility(View.VISIBLE);


        if (userTouched) {


            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song489lk);


                // setPlaybackParams exists only from API 23, so older devices play without the
                // inherited playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                // Replay the song until it has been played repeatCount times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4 and playCount at 1, its reset value, the first three
                        // ends raise the count through 2 to 4 and replay. The fourth end finds 4,
                        // so the count resets and the player is released, and the song sounds four
                        // times. A playCount above repeatCount matches neither branch and leaves
                        // the player unreleased.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (playCount == repeatCount){
                            playCount =1; //Reset
                            mediaPlayer.release();
                            // Nulling the field makes the next Play build a fresh player.
                            mediaPlayer = null;

                        }

                    }
                });
            }
            mediaPlayer.start();
        }  //ends user touched.

    }

    /**
     * Copies the raw resource byte by byte and decodes it with the platform default charset; the
     * result of the superclass call is unused. On an IOException the bytes read so far are
     * returned, and an empty resource yields an empty string.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        /** Read the hymn text from the raw resource */
        InputStream inputStream = getResources().openRawResource(R.raw.hymn489);
        ByteArrayOutputStream outVar = new ByteArrayOutputStream();
        int i;

        try {
            /** Load the read bytes into the ByteArrayOutputStream */
            while ((i = inputStream.read()) != -1) {
                outVar.write(i);
            }

            /** Close the inputStream connection */
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        /** Return, as CharSequence, the text stored in the outVar ByteArrayOutputStream */
        return outVar.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        /*************************************
         * Set the Title Color
         ************************************/
        //Set the color for the title
        int defaultcolor = getResources().getColor(R.color.texttitlecolor)  ;
        int savedcolor  =appPrefs.getInt("last_titletextcolor", defaultcolor);

        // The title is compiled as a regex, so it must avoid metacharacters such as ? or ( to keep
        // matching literally; the comma here is matched as is.
        final String patternString = "489 - Jesus, Lover of My Soul";
        final Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are applied to hymnText, so both must
        // hold the same characters.
        final Matcher matcher = pattern.matcher(readHymnText());


        while (matcher.find()) {
           // Application of different color to title
            if (themeHelper.isDarkMode() == true) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }


            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            //Customized color
            try {
                // The saved colour falls back to texttitlecolor when none is stored and is added
                // after the theme span over the same range. A failure here is only logged, so
                // later matches are still styled.
                this.hymnText.setSpan(new ForegroundColorSpan(savedcolor), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }

        /*************************************
         * ===END SET THE TITLE COLOR========
         ****************************************/

        this.hymnTextView.setText(this.hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Finishing removes this screen, so hymn 488 replaces it rather than stacking on top.
        startActivity(new Intent(Hymn489.this, Hymn488.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        // Hymn 490 opens without finishing this screen, so Back returns here.
        startActivity(new Intent(Hymn489.this, Hymn490.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
