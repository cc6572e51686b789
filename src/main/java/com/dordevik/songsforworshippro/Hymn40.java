/*
 * Shows hymn 40 as an activity built on HymnsSuperClass. onCreate reads the hymn's raw text
 * resource through readHymnText, finds every case-insensitive match of the title line and styles
 * it in the inherited hymnText before handing that to hymnTextView. Play builds at most one
 * MediaPlayer for the tune, kept in the inherited mediaPlayer field, and counts replays in the
 * inherited playCount until four plays are done. The two swipe handlers open Hymn39 or Hymn41 with
 * a slide animation.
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

public class Hymn40 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // The speed control appears whenever Play is pressed, even if userTouched is false and
        // nothing starts.
        speedFab.setVisibility(View.VISIBLE);
        //depending whether user intendes to play or stop song
        if (userTouched){
            //only create instance of media if none was created
            if (mediaPlayer==null){
                // A player is built only while mediaPlayer is null, so a second press reuses the
                // current one. The completion listener sets the field back to null after the last
                // repeat, which lets a later press build a fresh player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song40lk);
                //set Playback params on mediaplayer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams need API 23 (M), so on older devices no speed setting is
                    // applied.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatSong counts total plays, not extra ones. With playCount at 1, as the
                    // reset below leaves it, completions at 1, 2 and 3 rewind and replay, and the
                    // completion at 4 releases the player, giving four plays.
                    int repeatSong = 4; //set total number of times song should be repeated
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatSong ){  //play song repeatSong number of times
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);  //rewind mediaPlayer to the start
                            mediaPlayer.start();    //replays media player
                        }else if (playCount == repeatSong){
                            playCount = 1 ;    //reset plays count
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for a newly built player and for an existing one alike; a paused player resumes
            // from where it stopped.
            mediaPlayer.start();    //finally play the song
        }
    }

    @Override
    public CharSequence readHymnText(){
        // The superclass result is discarded; this method returns only the text read below.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn40);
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
        // On a read error the bytes gathered so far are still returned, possibly none. They become
        // a String in the platform default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hymnText, hymnTextView, appPrefs and themeHelper are inherited and are used only after
        // this call.
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // The phrase is compiled as a regular expression, so its trailing space must also appear
        // in the text for a title to match.
        String titleSearchPhrase="040 - The Dawn of God's Dear Sabbath ";
        // Match offsets from this freshly read copy are applied to hymnText, so both must hold the
        // same characters for the spans to land on the title.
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
                // The saved title colour covers the same range as the theme colour and is added
                // after it. If it fails, the error is logged and the loop goes on to the next
                // match.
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
        // Going back opens Hymn39 and finishes this activity, so it is not kept in the back stack.
        Intent intent = new Intent(this, Hymn39.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Going forward opens Hymn41 without finish, so this activity stays below it in the back
        // stack.
        Intent intent = new Intent(this, Hymn41.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
