/*
 * Shows hymn 527 on a HymnsSuperClass screen. onCreate loads the raw text via readHymnText, finds
 * every case-insensitive match of the title line, and adds theme color, bold and the saved title
 * color to those ranges of hymnText before showing it. Play creates a MediaPlayer on demand and
 * uses a completion listener over the shared playCount and mediaPlayer fields to play the track
 * five times, then release it. The swipe handlers open hymns 526 and 528.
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

public class Hymn527 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // When userTouched is false, nothing is created or started; only the speed button is
        // shown.
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song527l);
                // Speed settings apply only from API 23, where setPlaybackParams is available.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                // Repeat playback totalLoops times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount starting at 1, completions at 1 through 4 restart the track
                    // and raise the count to 5, so the song plays five times; the completion at 5
                    // ends the cycle.
                    int totalLoops = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(playCount < totalLoops){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            // Only an exact match with totalLoops releases the player; a higher
                            // count leaves it neither restarted nor released.
                            if(playCount == totalLoops){
                                playCount=1;
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }
                });
            }
            // Resumes an existing player too, keeping its listener and current count.
            mediaPlayer.start();
        }
    }


    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The raw resource is reopened on each call and read from its start.
        InputStream is = this.getResources().openRawResource(R.raw.hymn527);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;

        try {
            i = is.read();

            // Copies bytes until read signals the end with -1.
            while (i != -1) {
                stream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            // On failure the trace is printed and whatever was read is returned.
            e.printStackTrace();
        }
        return stream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = this.getResources().getColor(R.color.texttitlecolor);
        // If no color has been saved, the title color resource is used.
        int lasttitleTextColor = appPrefs.getInt("last_titletextcolor", titletextcolor);




        Pattern hymnTextPattern = Pattern.compile("527 - From Every Stormy Wind", Pattern.CASE_INSENSITIVE);
        // Offsets from this text index into hymnText, so both must hold the same characters.
        Matcher hymnTextMatcher = hymnTextPattern.matcher(readHymnText());

        while (hymnTextMatcher.find()) {
            // The theme decides whether the dark-mode or the normal title color is applied first.
            if(themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                hymnText.setSpan(new ForegroundColorSpan(lasttitleTextColor), hymnTextMatcher.start(), hymnTextMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch(Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn526.class));
        // Finishes this screen after opening hymn 526.
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens hymn 528 and leaves this screen unfinished.
        startActivity(new Intent(this, Hymn528.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
