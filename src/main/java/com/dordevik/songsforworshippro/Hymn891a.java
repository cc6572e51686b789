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
 * Screen for hymn 891a, placed between Hymn891 and Hymn892 in the swipe sequence.
 */
public class Hymn891a extends HymnsSuperClass {

    @Override
    public void Play(View v){
        //show the playback speed control floating button
        speedFab.setVisibility(View.VISIBLE);

        // Playback starts only when userTouched is set; otherwise this method only shows the speed
        // button.
        if (userTouched){
            // A single player is kept per screen; later taps resume it instead of creating
            // another.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song891a);
                // setPlaybackParams needs API 23 or later, so the chosen speed only applies on
                // those devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //do something when the song/chant has finished playing
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With repeatCount 1 and playCount reset to 1, the song plays once unless
                        // playCount is lowered elsewhere.
                        if(playCount<repeatCount){
                            playCount++;
                            mediaPlayer.seekTo(0); //start the song from the beginning
                            mediaPlayer.start();
                        }else if (playCount==repeatCount){
                            // Reset before release so the next player starts with the same count.
                            playCount=1;
                            mediaPlayer.release();
                            // A released player cannot be restarted, so nulling the field makes
                            // the next Play create a new one.
                            mediaPlayer=null;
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn891a);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();

            // -1 marks end of stream; all other values are single bytes written through unchanged.
            while (i!=-1){

                outputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoded with the platform default charset; a read failure still returns whatever was
        // read.
        return outputStream.toString();
    } //end of readHymntext

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get data from color.xml
        int color = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",color);

        // Escaped parentheses match the literal "(New)" in the title; matching ignores case.
        Pattern titlePattern = Pattern.compile("891a - Adventurers Song" + " " + "\\(" + "New" + "\\)",Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()){
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);//else the app uses the default title color

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // apply the user-defined title text color
            try{
                // Later span overrides the theme color, so the saved user color is what shows.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ex){
                Log.e("TAG-titile text", String.valueOf(ex));
            }


        }//end of while loop

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this,Hymn891.class));
        // Finishing keeps only one copy of the screens on the stack when swiping backwards.
        finish(); //disallow the return to the current Activity by a right to left touch
        Log.i("TAG","Left to Right");

        //custom Activity Animation (Left to right movement of Activities)
        // in which we have the old Activity slide out right and the new Activity sliding in left
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this,Hymn892.class));
        Log.i("TAG","Right to Left");

        //custom Activity Animation (right to left movement of Activities)
        // in which we have the old Activity slide out left because the new Activity is
        // moving right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
