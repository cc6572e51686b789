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
 * Screen for hymn 4. It plays its tune on a loop, highlights the title line in the lyrics and
 * swipes to hymns 3 and 5.
 */
public class Hymn4 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed control is shown whenever Play is pressed, even when userTouched is false and
        // nothing starts.
        speedFab.setVisibility(View.VISIBLE);
        //depending whether user intendes to play or stop song
        if (userTouched){
            //only create instance of media if none was created
            if (mediaPlayer==null){
                // A player is created only when none exists. A repeat tap resumes that player
                // rather than making a second one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song4l);
                //set Playback params on mediaplayer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams exist only from API 23 (M). Below that the tune plays at
                    // normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatSong = 4;//set total number of times song should be repeated
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From playCount 1 with repeatSong 4, the first three completions rewind
                        // and replay. The fourth releases the player, giving 4 plays in total.
                        if (playCount < repeatSong){ //play song repeatSong number of times
                            playCount=playCount+1;
                            mediaPlayer.seekTo(0); //resets playback time
                            mediaPlayer.start();
                        }else if (playCount == repeatSong){
                            // Resetting to 1 rather than 0 gives the next new player the same 4
                            // plays.
                            playCount = 1 ;    //reset plays count
                            mediaPlayer.release();
                            // Nulling after release lets Play build a fresh player on the next
                            // tap.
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
        // The lyrics resource is copied byte by byte until read returns -1.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn4);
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
        // This decodes with the default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // The leading zeros must match the title as written in the lyrics file. The phrase is used
        // as a regex.
        String titleSearchPhrase="004 - Praise, My Soul, the King of Heaven";
        // Offsets matched here are applied to hymnText, so the two texts must match character for
        // character.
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
                // Added last over the same range, this saved colour overrides the theme colour.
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
        Intent intent = new Intent(this, Hymn3.class);
        startActivity(intent);
        // Finishing on backward swipes stops screens accumulating.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, this screen stays under hymn 5 and Back returns to it.
        Intent intent = new Intent(this, Hymn5.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
