/*
 * Displays hymn 400 and plays its tune, as one activity extending HymnsSuperClass. onCreate first
 * lets the superclass set up its shared fields. It then reads the hymn text with readHymnText,
 * marks each case-insensitive match of the title in hymnText with colour and bold spans, and shows
 * the result in hymnTextView. Play and its completion listener share the inherited mediaPlayer and
 * playCount fields to play the tune five times before freeing the player. Swipes lead to Hymn399
 * or Hymn401.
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

public class Hymn400 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Made visible on every Play press, whether or not playback actually starts.
        speedFab.setVisibility(View.VISIBLE);
        //depending whether user intendes to play or stop song
        if (userTouched){
            //only create instance of media if none was created
            if (mediaPlayer==null){
                // Building only when mediaPlayer is null keeps a single player per activity.
                // Repeated presses restart or resume the same one until the listener releases it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song400l);
                //set Playback params on mediaplayer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23 (M); below that the tune plays
                    // without the chosen parameters.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatSong = 5; //set total number of times song should be repeated
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // This hymn uses 5. From playCount 1, completions 1 to 4 replay and
                        // completion 5 releases, so the tune plays 5 times.
                        if (playCount < repeatSong ){  //play song repeatSong number of times
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);  //rewind mediaPlayer to the start
                            mediaPlayer.start();    //replays media player
                        }else if (playCount == repeatSong){
                            playCount = 1 ;    //reset plays count
                            mediaPlayer.release();
                            // Clearing the field after release is what lets the next Play press
                            // build a new player instead of using a released one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Reached both for a newly created player and for one that already existed, which
            // resumes from its current position if it was paused.
            mediaPlayer.start();    //finally play the song
        }
    }

    @Override
    public CharSequence readHymnText(){
        // Its return value is ignored; only the bytes read from hymn400 below are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn400);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ptr ;

        try {
            // Reads one byte per call until read returns -1 at the end of the resource.
            while ((ptr = inputStream.read()) != -1) {
                byteArrayOutputStream.write(ptr);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If an IOException occurs, whatever was read before it is returned. The bytes are decoded
        // with the platform default charset, UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // A colour saved under last_titletextcolor wins; when none is stored, the texttitlecolor
        // resource value is used.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // Used as a regular expression; its characters carry no special regex meaning, so it
        // matches the title literally, ignoring case.
        String titleSearchPhrase="400 - I Come With Joy";
        // The text is read a second time here; its match positions are used on hymnText, so the
        // two must line up character for character.
        String findText = readHymnText().toString();
        //create regular expression for the hymn title
        Pattern checkTitle = Pattern.compile(titleSearchPhrase, Pattern.CASE_INSENSITIVE);
        Matcher matcher = checkTitle.matcher(findText);
        // Loops over every occurrence, so a title repeated in the text is styled each time.
        while (matcher.find()){
            //make style span
            if (themeHelper.isDarkMode()){
                // SPAN_INCLUSIVE_INCLUSIVE extends the span to text inserted at either end of the
                // title.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Added after the theme colour over the same range. A failure is logged and does
                // not stop styling later matches.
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
        // Finishes this activity after opening Hymn399, so a backward swipe replaces it.
        Intent intent = new Intent(this, Hymn399.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // No finish here: Hymn401 opens on top and this activity stays in the back stack.
        Intent intent = new Intent(this, Hymn401.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
