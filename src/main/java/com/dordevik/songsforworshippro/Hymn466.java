/*
 * Shows one hymn: onCreate reads the hymn text from a raw resource and marks each case-insensitive
 * match of its title in the inherited hymnText with a bold, colored span, then puts it in
 * hymnTextView. Play creates the inherited mediaPlayer on first use or resumes it. Its completion
 * listener advances the shared playCount to replay the recording once per verse, then releases the
 * player. Swipes move to the previous or next hymn activity with slide animations.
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

public class Hymn466 extends HymnsSuperClass {

    @Override
    public void Play(View v) {

        // Displays speedFab which is initially als invisible
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Checks to see if media player is not active/playing
            if (mediaPlayer == null) {
                // The player is created lazily, so it is reused across taps until the completion
                // listener releases it and nulls the field.
                mediaPlayer = MediaPlayer.create(this, R.raw.song466l);

                // Speed settings can only be applied from API 23, so on older devices the
                // recording plays at its normal rate.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays in a row. Starting from playCount 1, the completions at 1, 2 and
                    // 3 rewind and restart, and the completion at 4 releases the player.
                    int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastVerse) {
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastVerse) {
                            // After the reset to 1 and the null, the next Play builds a new player
                            // and counts from verse one. A playCount greater than lastVerse hits
                            // neither branch.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Plays the media -or starts it if it had already been released and created again
            mediaPlayer.start();
        }
    }

    // Reads the hymn text from its raw resource
    @Override
    public CharSequence readHymnText() {
        // The value returned by the superclass call is discarded.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn466);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int read = inputStream.read();
            while (read != -1) {
                outputStream.write(read);
                read = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read failure, whatever bytes were copied are still decoded with the platform
            // default charset and returned.
            e.printStackTrace();
        }
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final int colortitle = getResources().getColor(R.color.texttitlecolor);
        final int savedTitleColor = appPrefs.getInt("last_titletextcolor", colortitle);

        //Recording to be Searched
        String ToSpan = "466 - Wonderful Peace";

        //Sets color of "string To Span" in hymnTextView and to be searched

        Matcher matchedhis = Pattern.compile(ToSpan, Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // Match offsets come from a fresh read of the resource, while the spans are set on
        // hymnText, so the two must hold identical text. Each match is styled in turn.
        while(matchedhis.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //To save the last title text color change for use
            try{
                // This span is layered after the theme color on the same range. If setSpan throws,
                // for example for a range past the end of hymnText, the error is logged and
                // onCreate continues.
                hymnText.setSpan(new ForegroundColorSpan(savedTitleColor), matchedhis.start(), matchedhis.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        //Send to the previous Activity and implement Left to Right animation
        super.onLeftToRight(v);
        Intent gotohym = new Intent(this, Hymn465.class);
        startActivity(gotohym);
        // The backward swipe closes this activity so that the back stack does not grow.
        finish();
        Log.i("TAG", "Left to Right");
        // Runs after startActivity and finish so the slide animations replace the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft( View v) {
        //Send to the next Activity and implement Right to Left animation
        super.onRightToLeft(v);
        // No finish here, so Back from Hymn467 returns to this hymn.
        Intent gotohym = new Intent(this, Hymn467.class);
        startActivity(gotohym);
        Log.i( "TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
