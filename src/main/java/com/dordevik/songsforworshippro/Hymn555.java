/*
 * Shows one hymn's words with a styled title and plays its recorded tune several times over.
 * onCreate reads the raw text through readHymnText, finds the title with a case-insensitive
 * pattern, and lays a theme colour, bold and then the saved title colour over each match on the
 * inherited hymnText before giving it to hymnTextView. Play creates one player lazily in the
 * inherited mediaPlayer field. Its completion listener replays or releases that player, counting
 * passes in the inherited playCount. The swipe handlers open the screens for hymns 554 and 556.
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

public class Hymn555 extends HymnsSuperClass {



    // Track is Hymn555 *************************************************************************
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){
            if (mediaPlayer == null) {
                // Built only while no player exists, so pressing Play again resumes the live
                // player instead of creating a second one.
                mediaPlayer = MediaPlayer.create(Hymn555.this, R.raw.song555l);

                // setPlaybackParams exists only from API 23, so older devices play without the
                // saved playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Passes before release: if playCount is 1 when the first pass ends,
                    // completions at 1, 2 and 3 restart the track and the one at 4 stops it, four
                    // plays in all.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {

                        // If playCount is above lastTrack neither branch runs, so the player is
                        // neither restarted nor released.
                        if (playCount < lastTrack ){

                            playCount++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (playCount == lastTrack){

                            playCount = 1;

                            mediaPlayer.release();          /////////  KILL THE PLAYER
                            // Clearing the field is what makes the next Play build a fresh player
                            // rather than start a released one.
                            Hymn555.this.mediaPlayer = null;

                        }


                    }
                });
            }

            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn555);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


        int i;
        try {
            // Copies one byte at a time until read returns -1; on an IOException the bytes copied
            // so far are still returned.
            i = inputStream.read();
            while (i != -1)
            {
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


        // DEFAULT TITLE COLOR *****************************************************************************************************************

        int color = getResources().getColor(R.color.texttitlecolor);
        int NewColor = appPrefs.getInt("last_titletextcolor", color);


        // PATTERN MATCHING OF THE TITLE TEXT AND DEFAULT COLOR STARTS HERE
        Pattern pattern = Pattern.compile("555 - Shepherd of Tender Youth",Pattern.CASE_INSENSITIVE);
        // Offsets found in this freshly read text are applied to hymnText, so they land on the
        // title only while both hold the same characters; with no match the text shows unstyled.
        Matcher matcher = pattern.matcher(readHymnText());

        while (matcher.find())
        {

            // DARKMODE STARTS HERE
            if(themeHelper.isDarkMode())
            {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // DARKMODE ENDS HERE
            }else {

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Title is bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            // Override with the title color saved in the preferences
            try {
                // Added after the theme colour on the same range, this span takes effect over it;
                // with nothing saved it repeats the light-theme title colour.
                hymnText.setSpan(new ForegroundColorSpan(NewColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);


            }catch (Exception e) {


                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);


    }

    // LEFT TO RIGHT SWIPES TO GO TO PREVIOUS HYMN
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn555.this, Hymn554.class));
        finish();
        Log.i("TAG", "Left to Right");

        // SETTING UP ANIMATION FOR LEFT TO RIGHT SWIPE
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    // RIGHT TO LEFT SWIPES TO GO TO NEXT HYMN
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Unlike the backward swipe there is no finish here, so this screen stays beneath the next
        // hymn on the back stack.
        startActivity(new Intent(Hymn555.this, Hymn556.class));
        Log.i("TAG", "Right to Left");

        // SETTING UP ANIMATION FOR RIGHT TO LEFT SWIPE
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
