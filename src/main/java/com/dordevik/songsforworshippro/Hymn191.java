package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

/**
 * Screen for one hymn. It plays the hymn's audio, loads the hymn text and highlights its title
 * line. Swipes move to hymns 190 and 192.
 */
public class Hymn191 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback starts only after the user has touched the screen. Otherwise the method only
        // shows the speed control.
        if (userTouched) {
            // One player is created and reused across taps. A released player is set to null, so
            // the next tap builds a fresh one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song191l);
                // setPlaybackParams exists only from API 23. On older devices the track plays at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {     //setting on completion listener

                    // If playCount starts at 1, the track plays 4 times in all: the first play
                    // plus 3 replays from the start.
                    int lastPart = 4;  //number of times the song is played

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // playCount is shared with the superclass. It is checked here after each
                        // finished pass.
                        if (playCount < lastPart) {  //check if current is not the last part and increase play count
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if(playCount == lastPart){     //release the mediaplayer resources if last part
                            // playCount goes back to 1 so the next Play call repeats the full
                            // count.
                            playCount = 1;       //reset the playCount for next time
                            mediaPlayer.release(); //release mp resources
                            // Clearing the field makes the null check in Play create a new player
                            // on the next tap.
                            mediaPlayer = null;  //mediaplayer is null


                    }
                  }
                });

            }
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is ignored. Only this hymn's raw text is returned.
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn191);  //hymn text resource
        int size = 0;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();    //put into byteoutputstream
        try {
            // read() returns a value from 0 to 255, or -1 at the end, so the -1 check cannot be
            // confused with a data byte.
            while ((size = is.read()) != -1) {   //copy byte by byte until the end of the stream
                bo.write(size);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset. If an IOException occurs, only
        // the bytes read so far are returned.
        return  bo.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.texttitlecolor);  //default title color
        int savedTitleColor = appPrefs.getInt("last_titletextcolor", color);   //saved title color

        // The title is used as a regex, matched case-insensitively. Any regex metacharacters added
        // to a title would change what it matches.
        String myPattern = "191 - Love Divine";        //Title pattern
        final  Pattern mMyPattern = Pattern.compile(myPattern, Pattern.CASE_INSENSITIVE);
        // Match offsets come from the text returned here. hymnText must hold the same characters,
        // or the spans land in the wrong place.
        final Matcher mMatcher= mMyPattern.matcher(readHymnText());    //match and find the pattern

        while(mMatcher.find()){         //While it matches the pattern
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan ( new ForegroundColorSpan ( getResources ().getColor ( R.color.darkmodetitlecolor ) ),
                        mMatcher.start (), mMatcher.end (), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan ( new ForegroundColorSpan ( getResources ().getColor ( R.color.texttitlecolor ) ),
                        mMatcher.start (), mMatcher.end (), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan (Typeface.BOLD),  //setBold title
                    mMatcher.start (), mMatcher.end (), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The span in the user's saved title colour is added after the theme colour span. Any
            // failure is logged and the loop continues.
            try {
                hymnText.setSpan(new ForegroundColorSpan(savedTitleColor), mMatcher.start(), mMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);



    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Going back, this screen is finished so it does not stay behind the previous hymn.
        Intent mIntent = new Intent(Hymn191.this, Hymn190.class); //Intent pointing to the class to be called
        startActivity(mIntent);  //start intent
        finish();   //close the current hymn
        Log.i("TAG", "Left to Right");
        overridePendingTransition ( R.anim.slide_in_left, R.anim.slide_out_right );        //slide animation


    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Going forward, this screen is not finished and stays on the back stack.
        Intent mIntent = new Intent(Hymn191.this, Hymn192.class); //Intent pointing to the class to be called
        startActivity(mIntent);  //start intent
        Log.i("TAG", "Right to Left");
        // The animation override must follow startActivity to apply to this transition.
        overridePendingTransition ( R.anim.slide_in_right, R.anim.slide_out_left );        //slide animation

    }


}
