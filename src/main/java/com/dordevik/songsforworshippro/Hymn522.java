/*
 * Shows hymn 522 as a screen built on HymnsSuperClass. onCreate reads the raw hymn text through
 * readHymnText, finds every non-overlapping, case-insensitive match of the title line, bolds and
 * colors those ranges in hymnText and hands the result to hymnTextView. Play builds a MediaPlayer
 * on first use and replays the track through a completion listener that shares playCount and
 * mediaPlayer with the class. The two swipe handlers open hymns 521 and 523 with slide animations.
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

public class Hymn522 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // Only a missing player is built; with a live one, the start call below just resumes
            // it, keeping the same listener and count.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song522l);
                // PlaybackParams exist only from API 23, so on older devices the track plays at
                // normal speed.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                // Repeat playback totalLoops times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalLoops = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Assuming playCount starts at 1, completions at 1, 2 and 3 restart the
                        // track and raise the count to 4, so the song plays four times; the
                        // completion at 4 ends the cycle. A count above totalLoops fits neither
                        // branch, so the player is neither restarted nor released.
                        if(playCount < totalLoops){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            if(playCount == totalLoops){
                                // Resetting to 1 and nulling mediaPlayer lets the next Play call
                                // build a fresh player for a new full cycle.
                                playCount=1;
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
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
        InputStream is = this.getResources().openRawResource(R.raw.hymn522);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;

        try {
            // Reads one byte at a time until -1 marks the end of the stream; toString then decodes
            // the collected bytes with the platform default charset.
            i = is.read();

            while (i != -1) {
                stream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titletextcolor = this.getResources().getColor(R.color.texttitlecolor);
        int lasttitleTextColor = appPrefs.getInt("last_titletextcolor", titletextcolor);




        Pattern hymnTextPattern = Pattern.compile("522 - My Hope Is Built on Nothing Less", Pattern.CASE_INSENSITIVE);
        // Offsets found in this freshly read text are applied as positions in hymnText, so both
        // must hold the same characters in the same order.
        Matcher hymnTextMatcher = hymnTextPattern.matcher(readHymnText());

        while (hymnTextMatcher.find()) {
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
        // Opens hymn 521 and finishes this screen so it does not stay behind the new one.
        startActivity(new Intent(this, Hymn521.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens hymn 523; this screen is not finished here, unlike the left-to-right swipe.
        startActivity(new Intent(this, Hymn523.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
