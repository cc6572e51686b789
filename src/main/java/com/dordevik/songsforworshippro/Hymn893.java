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
 * Screen for hymn 893; besides the title it also highlights every "3X" marker in the text.
 */
public class Hymn893 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        //show the playback speed control floating button
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){
            // Only one player per screen; later taps resume the same one.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song893k);
                // Speed parameters require API 23, so older devices ignore the speed control.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //do something when the song/chant has finished playing
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With repeatCount 1 and playCount reset to 1, the song plays once unless
                        // playCount is set lower elsewhere.
                        if(playCount<repeatCount){
                            playCount++;
                            mediaPlayer.seekTo(0); //start the song from the beginning
                            mediaPlayer.start();
                        }else if (playCount==repeatCount){
                            // Reset before release so the next player uses the same count.
                            playCount=1;
                            mediaPlayer.release();
                            // Released players cannot restart; clearing lets Play create a new
                            // one.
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
        InputStream inputStream = getResources().openRawResource(R.raw.hymn893);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();

            // Stops at -1, the end of stream; every other value is one byte.
            while (i!=-1){

                outputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoded with the platform default charset; partial text is returned on failure.
        return outputStream.toString();
    } //end of readHymntext

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get data from color.xml
        int color = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",color);

        // Matches the title regardless of letter case, so lowercase here still finds the title in
        // the text.
        Pattern titlePattern = Pattern.compile("893 - soon and very soon",Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()){
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);//else the app uses the default title color

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // apply the user-defined title text color
            try{
                // Added after the theme span so the user's saved title color is shown.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleTextColor),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ex){
                Log.e("TAG-titile text", String.valueOf(ex));
            }


        }//end of while loop

        // highlight an extra verse in this hymn
        Pattern stanzaPattern = Pattern.compile("3X",Pattern.CASE_INSENSITIVE);
        // The text is read a second time; match offsets apply to hymnText only while both reads
        // yield the same string. Case-insensitive, so "3x" also matches, and it gets theme color
        // but not bold or the user color.
        Matcher stanzaMatcher = stanzaPattern.matcher(readHymnText());
        // search for stanza-3x then hightlight
        while (stanzaMatcher.find()){

            //day or night user color preference
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),stanzaMatcher.start(),stanzaMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),stanzaMatcher.start(),stanzaMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }



        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this,Hymn892.class));
        // Finishing avoids piling up screens when swiping backwards.
        finish(); //disallow the return to the current Activity by a right to left touch
        Log.i("TAG","Left to Right");

        //custom Activity Animation (Left to right movement of Activities)
        // in which we have the old Activity slide out right and the new Activity sliding in left
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this,Hymn894.class));
        Log.i("TAG","Right to Left");

        //custom Activity Animation (right to left movement of Activities)
        // in which we have the old Activity slide out left because the new Activity is
        // moving right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
