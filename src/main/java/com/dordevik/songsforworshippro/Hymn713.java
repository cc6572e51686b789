/*
 * A screen for one hymn in a chain of screens moved through by swiping. onCreate matches the title
 * in the raw hymn text and puts color and bold spans on the same range of the inherited hymnText,
 * then displays it. Play shares the inherited mediaPlayer and playCount with its completion
 * listener, which restarts the tune until the count is reached and then releases the player. Right
 * swipes finish this screen after starting Hymn712; left swipes start Hymn714 and keep this one
 * underneath.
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

public class Hymn713 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // Made visible on each tap, whether or not userTouched lets playback start.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // Only a null player is rebuilt, so later taps while the player exists just call start
            // again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song713l);

                //Regulate playback speed setPlaybackParams(playbackParams)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams needs API 23 (M), so the speed setting is skipped below
                    // that.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Starting from playCount 1, the tune is heard 3 times per tap before
                    // release.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace: playCount 1 ends, becomes 2 and restarts; 2 becomes 3 and
                        // restarts; at 3 the else branch resets and releases.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play call creates a fresh player
                            // instead of touching the released one.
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
        // Its return value is ignored; the text comes only from the hymn713 raw resource.
        super.readHymnText();

        //The next line of code reads the text found in the res>raw folder

        InputStream in = getResources().openRawResource(R.raw.hymn713);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;

        try {
            ctr = in.read();

            // Each byte is written as read until read() signals the end with -1.
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = in.read();
            }
            in.close();

        } catch (IOException e) {
            // After an IOException, whatever was read before the failure is still returned, and
            // close is not reached.
            e.printStackTrace();
        }
        // Decoded with the platform's default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);


        /*Set the color and bold style of the hymn title. */

        int titletextColor = getResources().getColor(R.color.texttitlecolor);
        // A stored preference overrides the resource color; without one, getInt returns the
        // resource color passed as default.
        titletextColor = appPrefs.getInt("last_titletextcolor", titletextColor);


        Pattern pattern = Pattern.compile("713 - Love Lifted Me", Pattern.CASE_INSENSITIVE);    //hymn title
        // The match runs over a new read of the raw file, and its offsets are applied to hymnText,
        // which must hold the same characters.
        Matcher matcher = pattern.matcher(readHymnText());

        // Each case-insensitive match is styled, and no match leaves the text as it is.
        while (matcher.find()) {
            //Check if we are on night mode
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
                // The preference color span is added last, over the same range as the theme color
                // span; INCLUSIVE_INCLUSIVE also covers text inserted at either edge.
                hymnText.setSpan(new ForegroundColorSpan(titletextColor), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exception) {
                Log.e("TAG-titile text", String.valueOf(exception));
            }
        }
        hymnTextView.setText(hymnText);
    }

    //Method to move to the previous Activity on a left-to-right swipe

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent i=new Intent(this, Hymn712.class);
        startActivity(i);
        // Finishing after the start removes this screen from the back stack.
        this.finish();
        Log.i("TAG","Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

    }

    // Method to move to the next Activity on a right-to-left swipe
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // No finish call, so this screen stays below Hymn714 and Back returns to it.
        Intent i1 =new Intent(this, Hymn714.class);
        startActivity(i1);
        Log.i("TAG","Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    // End of the Hymn713 Activity class
}
