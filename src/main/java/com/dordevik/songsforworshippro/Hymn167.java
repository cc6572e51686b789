/*
 * Presents hymn 167's words with a highlighted title and plays its recording on request.
 * readHymnText turns a raw text resource into a string. onCreate searches that string for the
 * title and adds theme colour, bold and the user's chosen colour to each match in hymnText, then
 * puts the result in hymnTextView. Play shares mediaPlayer and playCount with HymnsSuperClass and
 * frees the player after the last repeat. Swipe handlers open Hymn166 or Hymn168.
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

/**
 * Displays the contents of hymn 167
 */
public class Hymn167 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song167);
            // setPlaybackParams is only called on API 23 (M) and later, where it exists. On older
            // versions playbackParams is not applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                // With lastTrack 1 and playCount at 1, the first completion goes straight to the
                // reset branch, so the track plays once. A playCount of 0 would give one replay
                // first.
                int lastTrack = 1;
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playCount < lastTrack){
                        playCount = playCount + 1;
                        mediaPlayer.seekTo(0);  //Make sure we start from 0 seconds.
                        mediaPlayer.start();
                    }else if (playCount == lastTrack){
                        playCount = 1;  //Set playcount to 1 before releasing the mediaPlayer.
                        mediaPlayer.release();
                        // Nulling the field makes the next Play call create a new player, because
                        // a released MediaPlayer cannot be started again.
                        mediaPlayer = null;
                    }
                }
            });
        }

        mediaPlayer.start();
    }
    }


    @Override
    public CharSequence readHymnText(){
        // Reads the whole raw resource into memory one byte at a time. The stream is closed only
        // when the loop reaches -1, and a failed read leaves a partial text.
        super.readHymnText();
        //Create an InputStream Object.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn167);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        CharSequence hymn167TxtSequence = byteArrayOutputStream.toString();
        return hymn167TxtSequence;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //fetch the user selected title text color
        int titleTextColorCode;
        int textcodeoriginal = getResources().getColor(R.color.texttitlecolor);

        // The saved colour is used when present; otherwise the default title colour from the line
        // above applies.
        titleTextColorCode = appPrefs.getInt("last_titletextcolor", textcodeoriginal);

        Pattern pattern = Pattern.compile("167 - Alleluia! Sing to Jesus!", Pattern.CASE_INSENSITIVE);
        // readHymnText is called again here, and its match offsets are applied to hymnText. They
        // are correct only while hymnText holds the same characters.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check all occurrences
        while(matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE  );
            }else {
                hymnText.setSpan( new ForegroundColorSpan( getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE  );
            }
            // SPAN_INCLUSIVE_INCLUSIVE means text later inserted at either edge of the title also
            // takes the style.
            hymnText.setSpan(
                    new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE  );
            try {
                hymnText.setSpan( new ForegroundColorSpan( titleTextColorCode),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Perform left to right transition, redirecting to new activity
     * @param view to which the transition is animated
     */
    @Override
    public void onLeftToRight(View view) {
        // Moving back finishes this activity, so Hymn166 replaces it rather than stacking on top
        // of it.
        super.onLeftToRight(view);
        Intent intent = new Intent(this, Hymn166.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    /**
     * Perform right to left transition, redirecting to a new activity
     * @param view to which the transition is animated
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(this, Hymn168.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

}
