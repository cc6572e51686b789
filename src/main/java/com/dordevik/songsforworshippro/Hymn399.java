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
 * Screen for hymn 399. It plays its tune on a loop, highlights the title line in the lyrics and
 * swipes to hymns 398 and 400.
 */
public class Hymn399 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed control is shown whenever Play is pressed, even when userTouched is false and
        // nothing starts.
        speedFab.setVisibility(View.VISIBLE);
        //depending whether user intendes to play or stop song
        if (userTouched){
            //only create instance of media if none was created
            if (mediaPlayer==null){
                // A player is built only when none exists. A second tap while one is alive resumes
                // that same player instead of stacking another.
                mediaPlayer = MediaPlayer.create(this, R.raw.song399l);
                //set Playback params on mediaplayer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams only exist from API 23 (M), so older devices play at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatSong = 4; //set total number of times song should be repeated
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1 with repeatSong 4, completions at 1, 2 and 3
                        // replay the song. The completion at 4 releases the player, so it plays 4
                        // times in all.
                        if (playCount < repeatSong ){  //play song repeatSong number of times
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);  //rewind mediaPlayer to the start
                            mediaPlayer.start();    //replays media player
                        }else if (playCount == repeatSong){
                            // The count goes back to 1, not 0, so the next fresh player again gets
                            // the full 4 plays.
                            playCount = 1 ;    //reset plays count
                            mediaPlayer.release();
                            // The field is cleared after release so the null check in Play builds
                            // a new player next time.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();    //finally play the song

        }
    }

    @Override
    public CharSequence readHymnText(){
        super.readHymnText();
        // Lyrics come from the raw resource and are copied one byte at a time until read returns
        // -1.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn399);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ptr ;

        try {
            while ((ptr = inputStream.read()) != -1) {
                byteArrayOutputStream.write(ptr);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // The phrase is compiled as a regular expression, so any regex metacharacters added to it
        // would change what matches.
        String titleSearchPhrase="399 - Beneath the Forms of Outward Rite";
        // Match offsets found in this string are used as span positions on hymnText, so both must
        // hold the same characters.
        String findText = readHymnText().toString();
        //create regular expression for the hymn title
        Pattern checkTitle = Pattern.compile(titleSearchPhrase, Pattern.CASE_INSENSITIVE);
        Matcher matcher = checkTitle.matcher(findText);
        while (matcher.find()){
            //make style span
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // This span is added after the theme colour over the same range, so the saved
                // colour is the one that shows.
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
        Intent intent = new Intent(this, Hymn398.class);
        startActivity(intent);
        // Finishing here keeps swipes to earlier hymns from piling up screens.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This activity is not finished, so Back from hymn 400 returns here.
        Intent intent = new Intent(this, Hymn400.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
