/*
 * One hymn screen in a chain that is linked by swipes. onCreate reads the raw hymn text, finds the
 * title in it, and styles that range of the inherited hymnText before showing it in hymnTextView.
 * Play builds a MediaPlayer for the tune only when needed and repeats the tune from a completion
 * listener that counts in the inherited playCount. It releases the player after the last repeat.
 * Swiping right goes back to Hymn711 and closes this screen; swiping left opens Hymn713 on top of
 * it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn712 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player that already exists is reused, so a tap after a pause resumes from the
            // current position instead of building a second player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song712);

                //Regulate playback speed setPlaybackParams(playbackParams)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters exist only from API 23 (M), so older devices play at
                    // normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With playCount starting at 1, the tune plays 6 times per tap: 5 restarts,
                    // then release.
                    int repeatCount = 6;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If playCount were already above 6, neither branch would run, and the
                        // player would stay open after that completion.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Nulling the field after release lets the null check in Play build a
                            // new player on the next tap.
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
        // The superclass result is discarded; only the raw resource read below is returned.
        super.readHymnText();

        //The next line of code reads the text found in the res>raw folder

        InputStream in = getResources().openRawResource(R.raw.hymn712);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;

        try {
            ctr = in.read();

            // read() gives -1 only at the end of the stream, so every byte is copied one at a time
            // until then.
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = in.read();
            }
            in.close();

        } catch (IOException e) {
            // On a read error, the bytes copied so far are still returned, and the stream is left
            // open because close is skipped.
            e.printStackTrace();
        }
        // The bytes are decoded with the platform's default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

         /*Set the color and bold style of the hymn title. */

        int titletextColor = getResources().getColor(R.color.texttitlecolor);
        // If "last_titletextcolor" was never stored, getInt hands back the resource color, so that
        // color is kept.
        titletextColor = appPrefs.getInt("last_titletextcolor", titletextColor);

        Pattern pattern = Pattern.compile("712 - All Praise To Our Redeeming Lord", Pattern.CASE_INSENSITIVE);    //hymn title
        // Matching runs on a fresh read of the resource while the spans go on hymnText, so the
        // offsets are right only if hymnText holds the same characters as the raw file.
        Matcher matcher = pattern.matcher(readHymnText());

        // Every case-insensitive occurrence of the title is styled; with no match, hymnText is
        // shown unstyled.
        while (matcher.find()) {

            //Check if we are on night mode
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span is added after the theme span over the same range, so the title
                // carries both color spans.
                hymnText.setSpan(new ForegroundColorSpan(titletextColor), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exception) {
                Log.e("TAG-titile text", String.valueOf(exception));
            }
        }

        hymnTextView.setText(hymnText);

    }

    //Method to move to the previous Activity on a left-to-right swipe

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Hymn711 is started and this screen finished, so Back from Hymn711 does not return here.
        Intent i=new Intent(this, Hymn711.class);
        startActivity(i);
       this.finish();
        Log.i("TAG","Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

    }

    // Method to move to the next Activity on a right-to-left swipe
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished here, so Back from Hymn713 returns to it.
        Intent i1 =new Intent(this, Hymn713.class);
        startActivity(i1);
        Log.i("TAG","Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    // End of the Hymn712 Activity class
}
