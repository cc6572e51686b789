/*
 * Displays one hymn's lyrics and plays its recording, as a screen built on HymnsSuperClass.
 * onCreate reads the lyric text, finds the title, and gives it a theme colour, bold and the user's
 * chosen title colour in the inherited hymnText before showing it in hymnTextView. Play creates a
 * MediaPlayer only when none exists and restarts the song until the shared playCount reaches
 * lastTrack, 3 here, then releases it. Swipes move to hymn 590 or 592.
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

public class Hymn591 extends HymnsSuperClass {

    /**
     * Returns the raw lyric file as text; the superclass call runs but its value is not used.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn591);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Copies bytes until read() signals the end with -1; an IOException leaves the text as
            // copied so far.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The platform default charset decodes the bytes.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //getting and changing the titile textcolor of the hymnText
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int loadedTitleTextColor = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        // Case-insensitive match of the literal title, since it holds no regex metacharacters.
        Pattern pattern591 = Pattern.compile("591 - In Our Work and in Our Play", Pattern.CASE_INSENSITIVE);
        // The offsets come from this separate read, so they are right for hymnText only if it
        // holds the same text.
        Matcher matcher591 = pattern591.matcher(readHymnText());

        // Each title match gets all three spans.
        while (matcher591.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher591.start(), matcher591.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher591.start(), matcher591.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher591.start(), matcher591.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try{
                // The saved title colour, defaulting to texttitlecolor, goes over the same range
                // after the theme colour; a thrown exception is logged and the earlier spans
                // remain.
                hymnText.setSpan(new ForegroundColorSpan(loadedTitleTextColor), matcher591.start(), matcher591.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // If the user has not touched the screen, only the speed button is shown.
        if (userTouched) {
            // A player left over from an earlier press is started again instead of recreated.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song591l);
                // Speed parameters are set only from API 23.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With lastTrack 3 and playCount 1 when the first play ends, the song
                        // restarts at 2 and 3; the end at 3 resets the count to 1 and releases the
                        // player.
                        if(playCount < lastTrack){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            if(playCount==lastTrack){
                                playCount = 1;
                                mediaPlayer.release();
                                // The null field makes the next Play set up a new player.
                                mediaPlayer = null;
                            }
                        }
                    }
                });
            }
            mediaPlayer.start();
        } // userTouched
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Moves back to hymn 590 and finishes this screen.
        startActivity(new Intent(this, Hymn590.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Comes after startActivity and finish so the slide animates this switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen is not finished, so Back from hymn 592 comes back to it.
        startActivity(new Intent(this, Hymn592.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
