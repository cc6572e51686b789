/*
 * Shows hymn 460 as one screen of the hymnal. onCreate reads the hymn text from a raw resource,
 * finds the title, and marks each match on the shared hymnText with a colour and bold before
 * setting the view's text. Play creates the hymn's MediaPlayer on first use and repeats the track
 * up to three passes, counting them in the shared playCount field. The swipe handlers open hymns
 * 459 and 461.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn460 extends HymnsSuperClass {//As water to the thirsty

    @Override
    public void Play(View view) {
        // Made visible on each press, even when userTouched stops playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // Creates the player only when none exists; otherwise start() just resumes the current
            // one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song460l);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Playback parameters exist from API 23 only, so the speed setting is skipped
                    // on older devices.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int maxPlays = 3; // the maximum number of times to play

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount at 1 and maxPlays 3, the first two completions restart
                        // the track (count 2, then 3) and the third releases it, for three passes
                        // in total.
                        if (playCount < maxPlays) {
                            playCount++;
                            mediaPlayer.seekTo(0); // start from beginning
                            mediaPlayer.start();
                        } else if (playCount == maxPlays) {
                            playCount = 1;
                            // After release the field is nulled so the next press builds a new
                            // player rather than using a freed one.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText()
    {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn460);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try
        {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            inputStream.close();
        }
        catch (IOException e) { e.printStackTrace();}

        // Uses the platform default charset; a failed read prints its trace and returns whatever
        // was read before it.
        return byteArrayOutputStream.toString();
    }
    //Text Colors Here
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialized variable color with the defaulf color
        int color = getResources().getColor(R.color.texttitlecolor);
        //Then the color to be used is the one saved or the one specified at initialization above

        int titlecolor = appPrefs.getInt("last_titletextcolor", color);

        // Compiled as a case-insensitive regex, so it must match the resource heading apart from
        // letter case.
        String title = "460 - As Water to the Thirsty";

        Pattern pattern = Pattern.compile(title, Pattern.CASE_INSENSITIVE);
        // The resource is read again; its match offsets index hymnText and so assume identical
        // text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find())
        {
            if(themeHelper.isDarkMode())
            {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //Here we also make the title text to BOLD
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //To bring back the saved color of the title text
            try {
                // Layered last over the theme colour, so the saved title colour is what shows.
                hymnText.setSpan(new ForegroundColorSpan(titlecolor),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch(Exception e)
            {
                Log.e("TAG-titile text", e+"");
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view)
    {
        super.onLeftToRight(view);
        // Going back to 459 closes this screen.
        Intent intent = new Intent(this, Hymn459.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view)
    {
        super.onRightToLeft(view);
        // Going forward to 461 keeps this screen in the back stack.
        Intent intent = new Intent(this, Hymn461.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
