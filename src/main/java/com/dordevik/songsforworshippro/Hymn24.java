/*
 * Shows hymn 24 with a highlighted title, plays its recording, and moves to neighbouring hymns on
 * swipe. onCreate reads the lyrics via readHymnText, finds the zero-padded title, and adds colour
 * and bold spans to the inherited hymnText before setting hymnTextView. Play builds the inherited
 * mediaPlayer from song24lk when it is null. A completion listener replays it until playCount
 * reaches three, then releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Color;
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

public class Hymn24 extends HymnsSuperClass {





    /**
     * The speed button becomes visible on every call, even when userTouched is false. An existing
     * player is reused, so start() continues it.
     */
    @Override
    public  void Play(View view){
        // show the play speed fab
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song24lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is called only on API 23 and later, where it exists.
                    mediaPlayer.setPlaybackParams(playbackParams);}
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // set last track here
                        int lastTrack = 3;

                        // Starting at playCount 1 with lastTrack 3, completions at 1 and 2 seek to
                        // 0 and play again, so there are three plays. The third completion resets
                        // the count and releases the player. A count above 3 matches neither
                        // branch.
                        if (playCount<lastTrack){
                            //if playcountis less than last track continue playing
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (playCount==lastTrack){ // if playCount is equal to lastTrack track set the play count to 1
                            playCount = 1;

                            //release the mediaplayer
                            mediaPlayer.release();

                            //set the mediaPlayer to null. we set it to null here so that when the user touches it again it doesn't crash.
                            mediaPlayer = null;}
                    }
                });

            }
            mediaPlayer.start();




        }

    }


    @Override
    public CharSequence readHymnText(){

        // The superclass result is ignored, and the raw hymn24 bytes are decoded with the default
        // charset. An IOException leaves the bytes read so far as the result.
        super.readHymnText();

        //Read the text file of hymn 24 from raw
        InputStream is = getResources().openRawResource(R.raw.hymn24);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int i = is.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        final int defultColorCode = getResources().getColor(R.color.texttitlecolor);
        int titleColorCode = appPrefs.getInt("last_titletextcolor", defultColorCode);
        // The text must spell the number as 024 for the match to succeed. Matching is a
        // case-insensitive regex, and the offsets are taken from text but applied to hymnText.
        final String hymnTitleText = "024 - Every Star Shall Sing a Carol";
        CharSequence text = readHymnText();
        Matcher matcher = Pattern.compile(hymnTitleText, Pattern. CASE_INSENSITIVE).matcher(text);

        while(matcher.find()){
            // Fixed RGB values give the theme colour here, unlike the colour resources used
            // elsewhere. The preference default below still comes from texttitlecolor.
            if (themeHelper.isDarkMode()){
                hymnText.setSpan( new ForegroundColorSpan(Color.rgb(90,140,245)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            else{
                hymnText.setSpan( new ForegroundColorSpan(Color.rgb(40,20,175)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The last_titletextcolor colour is added over the theme colour and bold. Any
                // exception is logged and the earlier spans remain.
                hymnText.setSpan( new ForegroundColorSpan(titleColorCode), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){Log.e("TAG-titile text", String.valueOf(e));}

        }



        hymnTextView.setText(hymnText);




    }

    /**
     * Returns to hymn 23 and finishes this screen, with the animation set after startActivity so
     * it applies.
     */
    @Override
    public void onLeftToRight(View v){
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn24.this, Hymn23.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
    /**
     * Opens hymn 25 without finish(), so this screen stays on the back stack.
     */
    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn24.this, Hymn25.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

    }

}
