/*
 * Displays hymn 227: readHymnText turns a raw resource into a string, and onCreate finds the title
 * in that string. onCreate then bolds and colors the same range of the inherited hymnText before
 * showing it. Play plays the song227 audio once through the inherited mediaPlayer. Swipes open
 * Hymn226 or Hymn228, and only the backward swipe finishes this activity.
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

public class Hymn227 extends HymnsSuperClass {

    /**
     * The loop stops when read returns -1 at the end of the resource. An exception during reading
     * is printed, and the bytes gathered so far are returned.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // Read from the raw resources
        InputStream inputStream = getResources().openRawResource(R.raw.hymn227);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read( );
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read( );

            }
            inputStream.close( );

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        int color = getResources().getColor(R.color.texttitlecolor);
        int last_color = appPrefs.getInt("last_titletextcolor", color);
        
        //for highlighting title
        String patternString2 = "227 - Jesus Shall Reign";
        Pattern fullSourcePattern2 = Pattern.compile(patternString2, Pattern.CASE_INSENSITIVE);
        // Offsets found in this fresh copy of the text are applied to hymnText, which assumes both
        // hold identical text. Because CASE_INSENSITIVE is set, the title still matches when its
        // letter case differs.
        Matcher matcher2 = fullSourcePattern2.matcher( readHymnText());
        while (matcher2.find()) {
            // Picks the dark or light title color according to the theme helper. The saved
            // preference color added below is then overlaid on this span.
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(last_color), matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }
    @Override
    public void Play(View v) {
        //show speed fab
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // A player is built only when none exists, so a second tap calls start on the existing
            // one instead of opening the resource again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song227);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Repeat sound after playback
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalSections = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // totalSections is 1, so when playCount is 1 this branch is skipped and
                        // the completion releases the player after a single play.
                        if (playCount < totalSections) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == totalSections) {
                            // Resetting playCount and nulling mediaPlayer lets the next Play call
                            // build a fresh player and count from 1 again.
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
    /**
     * Moves back to Hymn226, finishes this activity, then sets the left-to-right slide transition.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this, Hymn226.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent nextIntent = new Intent(this, Hymn228.class);
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
