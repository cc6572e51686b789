/*
 * Shows hymn 243's words from a raw resource with the title styled, plays its recording on
 * request, and opens the neighbouring hymn screens. It works through fields shared with
 * HymnsSuperClass: onCreate reads the text again with readHymnText to find the title and puts
 * spans on hymnText at those offsets, Play builds and loops mediaPlayer, and the two direction
 * handlers start Hymn242 or Hymn244.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn243 extends HymnsSuperClass {

    @Override
    public void Play(View v){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // A new player is made only when the field is null; otherwise this call goes straight to
        // start on the existing one.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song243l);
            // PlaybackParams needs API 23 (M); older devices keep the player's default speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // Replays the song until it has played maxPlays times, then frees the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                // With playCount at 1, as the reset below leaves it, two completions raise it to 2
                // and 3 with restarts; the third finds 3 equal to maxPlays and releases, so the
                // song plays three times.
                int maxPlays=3;
                @Override
                public void onCompletion(MediaPlayer mp) {

                    if (playCount<maxPlays){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount==maxPlays){

                        // Back to 1 so the next player counts from one play; nulling the field
                        // lets the next Play build a new player instead of reusing the released
                        // one.
                        playCount=1;
                        mediaPlayer.release();
                        mediaPlayer=null;
                }
            }
            });

        }
        mediaPlayer.start();}

    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn243);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Byte-by-byte copy that stops when read returns -1; on IOException the trace is
            // printed and the partial content is returned.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        int colorValue = appPrefs.getInt("last_titletextcolor", defaultColor);
        String target ="243 - King of Glory, King of Peace";
        Pattern pattern= Pattern.compile(target, Pattern.CASE_INSENSITIVE);
        // Offsets are found in a fresh read of the resource yet used on hymnText, which is only
        // correct if hymnText carries the same text.
        Matcher matcher=pattern.matcher(readHymnText());
        while(matcher.find()){
            // Each match gets the theme colour, bold and the saved colour over one range;
            // SPAN_INCLUSIVE_INCLUSIVE extends them to text inserted at either end.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);}
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                hymnText.setSpan(new ForegroundColorSpan(colorValue),matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);}
            catch (Exception e){Log.e("TAG-titile text", String.valueOf(e));}
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Going back finishes this screen, so it leaves the back stack.
        this.startActivity(new Intent(Hymn243.this, Hymn242.class));
        finish();
        Log.i("TAG", "Left to Right");
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Going forward leaves this screen in place beneath Hymn244.
        this.startActivity(new Intent(Hymn243.this, Hymn244.class));
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
