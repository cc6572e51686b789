/*
 * Runs the screen for hymn 402 on top of HymnsSuperClass. After the superclass has created its
 * state, onCreate reads the hymn from a raw text resource through readHymnText. It styles every
 * case-insensitive match of the title line in hymnText with a colour span, bold, and the saved
 * title colour, then displays it in hymnTextView. Play lazily creates one MediaPlayer for the tune
 * in the inherited mediaPlayer field, and its completion listener uses the inherited playCount to
 * repeat the tune before releasing it. Left and right swipes open Hymn401 and Hymn403.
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

public class Hymn402 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed button becomes visible on each Play press, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        //depending whether user intendes to play or stop song
        if (userTouched){
            //only create instance of media if none was created
            if (mediaPlayer==null){
                // Creation happens only while mediaPlayer is null, so one player serves all
                // presses until the listener releases it and clears the field.
                mediaPlayer = MediaPlayer.create(this, R.raw.song402l);
                //set Playback params on mediaplayer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is only available from API 23 (M); older devices skip the
                    // chosen parameters.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatSong = 4; //set total number of times song should be repeated
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1 with repeatSong 4, completions 1 to 3 replay and the
                        // 4th releases the player, so the tune plays 4 times.
                        if (playCount < repeatSong ){  //play song repeatSong number of times
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);  //rewind mediaPlayer to the start
                            mediaPlayer.start();    //replays media player
                        }else if (playCount == repeatSong){
                            playCount = 1 ;    //reset plays count
                            mediaPlayer.release();
                            // Setting the field to null after release makes the next Play press
                            // build a new player rather than use the released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Used for both a fresh player and an existing one; on a paused player, playback
            // resumes from its current position.
            mediaPlayer.start();    //finally play the song
        }
    }

    @Override
    public CharSequence readHymnText(){
        // The value returned by the superclass is thrown away; the method returns the hymn402 text
        // read below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn402);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ptr ;

        try {
            // Each read returns one byte, or -1 at the end of the resource, which ends the loop.
            while ((ptr = inputStream.read()) != -1) {
                byteArrayOutputStream.write(ptr);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If reading fails partway, the bytes already copied are returned, possibly none. They are
        // decoded with the platform default charset, UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the colour stored under last_titletextcolor, or the texttitlecolor resource when
        // none is saved.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // Treated as a regular expression with no special characters, so it matches this title
        // literally and without regard to case.
        String titleSearchPhrase="402 - By Christ Redeemed";
        // The resource is read again for matching, and its offsets are used on hymnText, so the
        // two must contain identical text.
        String findText = readHymnText().toString();
        //create regular expression for the hymn title
        Pattern checkTitle = Pattern.compile(titleSearchPhrase, Pattern.CASE_INSENSITIVE);
        Matcher matcher = checkTitle.matcher(findText);
        // Every match is styled, so a title that appears more than once is highlighted each time.
        while (matcher.find()){
            //make style span
            if (themeHelper.isDarkMode()){
                // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the title join the
                // span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Layered after the theme colour on the same range. A failure is logged and the
                // loop goes on to further matches.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Hymn401 opens and this activity finishes, so it is not kept behind the previous hymn.
        Intent intent = new Intent(this, Hymn401.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, this activity remains in the back stack under Hymn403.
        Intent intent = new Intent(this, Hymn403.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
