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
 * Screen for hymn 894; swipes lead to Hymn893 and Hymn895.
 */
public class Hymn894 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched){
            // One player per screen; a second tap resumes rather than creating a new one.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song894);
                // Playback speed is applied only on API 23 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //do something when the song/chant has finished playing
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // repeatCount is 1 and playCount resets to 1, so normally the song plays
                        // once.
                        if(playCount<repeatCount){
                            playCount++;
                            mediaPlayer.seekTo(0); //start the song from the beginning
                            mediaPlayer.start();
                        }else if (playCount==repeatCount){
                            // Count is reset before release so the next player starts with the
                            // same value.
                            playCount=1;
                            mediaPlayer.release();
                            // Nulling the released player makes the next Play create a new one.
                            mediaPlayer=null;
                        }


                    }
                });
            }
            // Starts the new player or resumes a paused one.
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn894);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();

            // Copies bytes until read returns -1 at end of stream.
            while (i!=-1){

                outputStream.write(i);
                i=inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Platform default charset decoding; on error the bytes read so far are returned.
        return outputStream.toString();
    } //end of readHymntext

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get data from color.xml
        int color = getResources().getColor(R.color.texttitlecolor);
        int lastTitleTextColor = appPrefs.getInt("last_titletextcolor",color);

        // The apostrophe is literal in the pattern; the match ignores case.
        Pattern titlePattern = Pattern.compile("894 - There's A New Day Dawning",Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()){
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);//else the app uses the default title color

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(),titleMatcher.end(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // apply the user-defined title text color
            try{
                // Added last so the saved user color overrides the theme color.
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

        startActivity(new Intent(this,Hymn893.class));
        // Finishing keeps the back stack from growing when swiping to earlier hymns.
        finish(); //disallow the return to the current Activity by a right to left touch
        Log.i("TAG","Left to Right");

        //custom Activity Animation (Left to right movement of Activities)
        // in which we have the old Activity slide out right and the new Activity sliding in left
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this,Hymn895.class));
        Log.i("TAG","Right to Left");

        //custom Activity Animation (right to left movement of Activities)
        // in which we have the old Activity slide out left because the new Activity is
        // moving right to left
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
