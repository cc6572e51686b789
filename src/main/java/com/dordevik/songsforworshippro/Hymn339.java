/*
 * Shows hymn 339 with its title styled and plays its song. onCreate reads the raw hymn text, marks
 * each case-insensitive title match on the inherited hymnText with bold and color spans, then
 * shows the result in hymnTextView. Play builds the MediaPlayer lazily, and a completion listener
 * replays it, counting in the inherited playCount, until lastTrack is reached and the player is
 * released. The swipe handlers open the previous or next hymn with slide animations.
 */
package com.dordevik.songsforworshippro;

import android.annotation.TargetApi;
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

public class Hymn339 extends HymnsSuperClass {

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // A null player means no run is active; the listener sets it back to null after the
            // last play, so the next press builds a new one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song339l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Plays per run. From playCount 1, as the reset leaves it, the first
                    // completion raises it to 2 and replays; the second finds 2 == 2 and ends the
                    // run, so the song is heard twice.
                    int lastTrack = 2;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastTrack){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (playCount == lastTrack){
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
    //read the hymn text from its raw resource
    @Override
    public CharSequence readHymnText(){
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn339);
        //Converts input stream object to byte stream and stores it in output stream object.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1){
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        // After an IOException the bytes read so far are still returned, decoded with the platform
        // default charset.
        return outputStream.toString(); //returns this data as string purposely handled by the stream object.
    } //end of readHymnText() method

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        int titleTextColor =getResources().getColor(R.color.texttitlecolor);
        // Saved title color, or the theme title color when none is stored.
        int lastTitlecolor = appPrefs.getInt("last_titletextcolor", titleTextColor);

        Pattern titlePattern = Pattern.compile("339 - God Is My Strong Salvation", Pattern.CASE_INSENSITIVE);
        // Offsets come from freshly read text but are applied to hymnText, so both must hold the
        // same characters in the same order.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // This span uses the saved color over the same range; any exception from setSpan
                // is logged and the loop goes on to the next match.
                hymnText.setSpan(new ForegroundColorSpan(lastTitlecolor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn338.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished here, so Back from the next hymn returns to it.
        startActivity(new Intent(this, Hymn340.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
