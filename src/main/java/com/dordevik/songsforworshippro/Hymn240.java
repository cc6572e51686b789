/*
 * Shows hymn 240 with a highlighted title, plays its recording, and moves to adjacent hymns on
 * swipe. onCreate loads the lyrics through readHymnText, finds the title in them, and applies
 * colour and bold spans to the inherited hymnText before showing it in hymnTextView. Play creates
 * the inherited mediaPlayer only when it is null. The completion listener replays the song until
 * playCount reaches four, then releases the player and nulls the field.
 */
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

public class Hymn240 extends HymnsSuperClass {




    /**
     * The speed button is shown on each call, even when userTouched stops playback. A player that
     * exists already is kept, and start() resumes it.
     */
    @Override
    public  void Play(View view){
        // show the play speed fab
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song240l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback params are applied only on API 23 or later, because
                    // setPlaybackParams is missing before that.
                    mediaPlayer.setPlaybackParams(playbackParams);}
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // set last track here
                        int lastTrack = 4;

                        // With lastTrack 4 and playCount at 1, completions at 1, 2 and 3 rewind
                        // and replay, giving four plays. The fourth completion sets the count to 1
                        // and releases the player. A count over 4 fits neither branch.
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

        super.readHymnText();

        //Read the text file of hymn 240 from raw
        InputStream is = getResources().openRawResource(R.raw.hymn240);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // read() returns -1 only at end of stream, and every other value is one byte copied as
            // is. An IOException prints its trace and returns the bytes copied so far.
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
        final String hymnTitleText = "240 - Fairest Lord Jesus";
        CharSequence text = readHymnText();
        // The title is compiled as a case-insensitive regex, so it must contain no metacharacters.
        // Offsets from text are applied to hymnText, which must hold the same characters.
        Matcher matcher = Pattern.compile(hymnTitleText, Pattern. CASE_INSENSITIVE).matcher(text);

        while(matcher.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);}
            else{
                hymnText.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Bold, then the colour stored under last_titletextcolor, go over the theme colour on
            // the same range. An exception in the colour step is just logged.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                hymnText.setSpan( new ForegroundColorSpan(titleColorCode), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){Log.e("TAG-titile text", String.valueOf(e));}

        }



        hymnTextView.setText(hymnText);




    }

    /**
     * Returns to hymn 239 and finishes this screen. The slide animation follows startActivity so
     * it applies to this transition.
     */
    @Override
    public void onLeftToRight(View v){
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn240.this, Hymn239.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }
    /**
     * Opens hymn 241 without finishing, so this screen remains on the back stack.
     */
    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn240.this, Hymn241.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

    }

}
