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
 * Screen for hymn 890; swiping left to right opens Hymn889 and right to left opens Hymn891, so the
 * sequence of hymn screens is chained through these two methods.
 */
public class Hymn890 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){
            // Only one player is created per screen; later taps reuse it, so a tap during playback
            // calls start on the same player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song890l);
                // setPlaybackParams exists only from API 23, so older devices play at normal speed
                // and ignore the speed setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //do something when the song/chant has finished playing
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With repeatCount at 1 and playCount reset to 1 after each release, this
                        // branch only runs if playCount starts below 1 elsewhere; otherwise the
                        // song plays once.
                        if(playCount<repeatCount){
                            playCount++;
                            mediaPlayer.seekTo(0); //start the song from the beginning
                            mediaPlayer.start();
                        }else if (playCount==repeatCount){
                            // Resetting playCount to 1 before releasing means the next created
                            // player starts with the same single-play count.
                            playCount=1;
                            mediaPlayer.release();
                            // Clearing the field lets the next Play call build a fresh player,
                            // since a released MediaPlayer cannot be started again.
                            mediaPlayer=null;
                        }


                    }
                });
            }
            // Runs for both a new and an existing player, so tapping again after a pause resumes
            // from where it stopped.
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn890);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();

            // read returns -1 only at end of stream, so the loop copies every byte of the raw
            // resource one byte at a time.
            while (i!=-1){

                outputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // toString decodes the bytes with the platform default charset; if reading fails part way,
        // the bytes read so far are still returned.
        return outputStream.toString();
    } //end of readHymntext

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get data from color.xml
        int color = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",color);

        // The title must appear in the hymn text exactly, apart from letter case; if it is not
        // found, no title styling is applied.
        Pattern titlePattern = Pattern.compile("890 - Pathfinders Song",Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()){
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);//else the app uses the default title color

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // apply the user-defined title text color
            try{
                // This span is added after the theme color, so the saved user color wins where
                // both cover the title.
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

        startActivity(new Intent(this,Hymn889.class));
        // Finishing here keeps the back stack from filling with hymn screens when moving
        // backwards.
        finish(); //disallow the return to the current Activity by a right to left touch
        Log.i("TAG","Left to Right");

        //custom Activity Animation (Left to right movement of Activities)
        // in which we have the old Activity slide out right and the new Activity sliding in left
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this,Hymn891.class));
        Log.i("TAG","Right to Left");

        //custom Activity Animation (right to left movement of Activities)
        // in which we have the old Activity slide out left because the new Activity is
        // moving right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
