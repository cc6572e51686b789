/*
 * Shows one hymn and moves to its neighbours by swipe. onCreate makes three passes over fresh
 * reads of the raw hymn text. The title gets theme color, bold and the preference color, and two
 * fixed year ranges get plain white or black by theme. All these spans are set on the inherited
 * hymnText at the match offsets before it is displayed. Play keeps one inherited mediaPlayer,
 * repeats the tune from its completion listener using playCount, and releases it after the final
 * play. A right swipe starts Hymn714 and finishes this screen, while a left swipe starts Hymn716
 * and keeps it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn715 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // Made visible on every tap, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // Only creates a player when none exists, so a second tap resumes the current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song715l);

                //Regulate playback speed setPlaybackParams(playbackParams)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applied only on API 23 (M) and newer, where setPlaybackParams exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // From playCount 1, the tune is heard 4 times per tap: 3 restarts, then
                    // release.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace: playCount 1, 2 and 3 each restart the tune and step up to 2, 3
                        // and 4; at 4 the else branch resets it to 1. A value above 4 hits neither
                        // branch, and the player stays open.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes Play's null check create a new player on
                            // the next tap.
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
        // The superclass result is not used; the text returned is read from the hymn715 resource.
        super.readHymnText();

        //The next line of code reads the text found in the res>raw folder

        InputStream in = getResources().openRawResource(R.raw.hymn715);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;

        try {
            ctr = in.read();

            // Stops only when read() returns -1, copying one byte per pass.
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = in.read();
            }
            in.close();

        } catch (IOException e) {
            // An IOException leaves the stream open and returns the bytes read so far.
            e.printStackTrace();
        }
        // Decodes using the platform's default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);


        /*Set the colors of the hymn title and the authors' years. */

        int titletextColor = getResources().getColor(R.color.texttitlecolor);
        // The saved color wins when stored; otherwise getInt returns the resource color given as
        // default.
        titletextColor = appPrefs.getInt("last_titletextcolor", titletextColor);


        Pattern pattern = Pattern.compile("715 - Nor Silver Nor Gold", Pattern.CASE_INSENSITIVE);    //hymn title
        // The match offsets, taken from a new read of the raw file, are applied to hymnText, so
        // the two texts must match character for character.
        Matcher matcher = pattern.matcher(readHymnText());

        // Styles every case-insensitive title match; with none, the title stays unstyled.
        while (matcher.find()) {

            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Set after the theme span on the same range, so the title has both color spans.
                hymnText.setSpan(new ForegroundColorSpan(titletextColor), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exception) {
                Log.e("TAG-titile text", String.valueOf(exception));
            }
        }
        Pattern pattern1 = Pattern.compile("1851-1935", Pattern.CASE_INSENSITIVE);    //author's years
        // Each year pattern needs its own fresh read, because a matcher is consumed by its loop.
        Matcher matcher1 = pattern1.matcher(readHymnText());

        // Each "1851-1935" match gets a color span only, with no bold; the hyphen outside a
        // character class is literal.
        while (matcher1.find()) {

            //Set the color of the author's years to white on night mode
            if(themeHelper.isDarkMode()){
                // Dark mode gives white and light mode black, without using the title color or the
                // preference.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), matcher1.start(),
                        matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)), matcher1.start(),
                        matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        Pattern pattern2 = Pattern.compile("1850-1919", Pattern.CASE_INSENSITIVE);    //author's years
        Matcher matcher2 = pattern2.matcher(readHymnText());

        // Same styling as the first year range, applied to every "1850-1919" match.
        while (matcher2.find()) {

            //Set the color of the author's years to white on night mode
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorWhite)), matcher2.start(),
                        matcher2.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Colorblack)), matcher2.start(),
                        matcher2.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // Called once after all three passes, so the view receives the text with every span
        // already set.
        hymnTextView.setText(hymnText);
    }
    //Method to move to the previous Activity on a left-to-right swipe

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent i=new Intent(this, Hymn714.class);
        startActivity(i);
        // Finishing means Back from Hymn714 does not return here.
        this.finish();
        Log.i("TAG","Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

    }

    // Method to move to the next Activity on a right-to-left swipe
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished, so Back from Hymn716 reopens it.
        Intent i1 =new Intent(this, Hymn716.class);
        startActivity(i1);
        Log.i("TAG","Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    // End of the Hymn715 Activity class
}
