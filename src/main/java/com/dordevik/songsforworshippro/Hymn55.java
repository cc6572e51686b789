/*
 * Displays hymn 55 from a raw text resource and plays its recording, using fields inherited from
 * HymnsSuperClass. onCreate reads the text and finds the title line with a case-insensitive
 * pattern. It lays color and bold spans on hymnText at the matched offsets and then shows it. Play
 * creates one MediaPlayer when needed; its completion listener replays the track until playCount
 * reaches the limit, then releases it. Swipes open Hymn54 or Hymn56 with slide animations.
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

public class Hymn55 extends HymnsSuperClass {


    @Override
    public void Play(View view){
        //Make the fab visible
        speedFab.setVisibility(View.VISIBLE);

        // Without userTouched, only the fab is shown. A mediaPlayer that is still non-null from an
        // earlier tap skips creation and is simply started again.
        if (userTouched){
            if (mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song55l);

                // setPlaybackParams exists only from API 23 (Marshmallow), so older devices play
                // at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //VERY IMPORTANT: Note the interface here is part of the MediaPlayer class (not view.OnClickListener)
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    //Number of times the song is played
                    int lastTrack = 2;

                    //Wire up what happens when our MediaPlayer is complete playing
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Take lastTrack 2 and playCount at 1. The first completion raises
                        // playCount to 2 and replays from the start; the second takes the else
                        // branch, so the song sounds twice. A playCount above 2 matches neither
                        // branch and playback just stops.
                        if (playCount < lastTrack){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack){
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling the field makes the next Play call build a fresh player,
                            // since a released MediaPlayer cannot be started again.
                            mediaPlayer = null;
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn55);
        ByteArrayOutputStream byteString = new ByteArrayOutputStream();
        int i;
        try {
            // Copies the resource byte by byte. On IOException the stack trace is printed, and
            // whatever was read so far, possibly nothing, is still returned.
            i = inputStream.read();
            while (i != -1)
            {
                byteString.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return byteString.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        Pattern titlePattern = Pattern.compile("055 - Jesus, Tender Shepherd, Hear Me", Pattern.CASE_INSENSITIVE);
        // The match offsets come from a freshly read copy of the text but are applied to hymnText.
        // Both must hold the same characters, or the spans land in the wrong place.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while(titleMatcher.find()){
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is added after the theme color span on the same range. It carries the
                // saved title color, or texttitlecolor when none was saved.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }


        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent inLeftIntent;
        // Going back to Hymn54 finishes this activity, so it is dropped from the back stack.
        inLeftIntent = new Intent(this, Hymn54.class);
        startActivity(inLeftIntent);
        finish(); //Kill the current activity when a swipe is completed
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {

        super.onRightToLeft(view);
        Intent inRightIntent; //We declare our intent here
        // Hymn56 is started without finish, so this activity stays beneath it on the back stack.
        inRightIntent = new Intent(this, Hymn56.class);
            startActivity(inRightIntent);
            Log.i("TAG", "Right to Left");

        //Method overridePendingTransition(): Call immediately after one of the flavors of startActivity(Intent)
        // or finish to specify an explicit transition animation to perform next.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
