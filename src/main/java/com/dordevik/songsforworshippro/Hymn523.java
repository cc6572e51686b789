/*
 * Displays hymn 523 on a HymnsSuperClass screen. On creation, the raw hymn text is loaded and
 * scanned for the title line. Each match in hymnText is colored by theme, made bold and then given
 * the saved title color before the view is filled. Play lazily creates a MediaPlayer for the song
 * and loops it four times through a completion listener that updates the shared playCount and
 * mediaPlayer fields. Swipes move to hymns 522 and 524.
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

public class Hymn523 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is made visible on every call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song523lk);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                // Repeat playback totalLoops times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 on the first play, completions at 1, 2 and 3 seek to the
                    // start and replay, giving four plays in all; at 4 the count goes back to 1
                    // and the player is released.
                    int totalLoops = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(playCount < totalLoops){
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else{
                            if(playCount == totalLoops){
                                playCount=1;
                                mediaPlayer.release();
                                // Nulling the field after release makes the next Play call create
                                // a new player instead of starting a released one.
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
        // The result of the superclass call is discarded; only its side effects, if any, take
        // place here.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(R.raw.hymn523);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;

        try {
            i = is.read();

            // The loop ends when read returns -1, so the whole resource ends up in the buffer.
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
        // When no title color has been saved, the title color resource is used instead.
        int lasttitleTextColor = appPrefs.getInt("last_titletextcolor", titletextcolor);




        // The title is compiled as a regular expression with CASE_INSENSITIVE, so it matches
        // whatever the letter case in the text.
        Pattern hymnTextPattern = Pattern.compile("523 - My Faith Has Found a Resting Place", Pattern.CASE_INSENSITIVE);
        Matcher hymnTextMatcher = hymnTextPattern.matcher(readHymnText());

        while (hymnTextMatcher.find()) {
            // For each match, a theme-based color span is added first, then bold, then the
            // saved-color span on the same range.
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

        // The view is given the text only once, after every match has been styled.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn522.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn524.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
