/*
 * Shows hymn 77 with its title highlighted, plays the recorded song on request, and swipes to hymn
 * 76 or 78. Play lazily builds a MediaPlayer for the song resource. Its completion listener uses
 * the inherited counter playCount to repeat the track up to lastTrack plays before releasing the
 * player. onCreate reads the lyrics through readHymnText, finds each case-insensitive occurrence
 * of the title, applies color and bold spans to hymnText at those offsets, and shows it in
 * hymnTextView.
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

public class Hymn77 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays until userTouched is set, though the speed button is shown first in every
        // case.
        if (userTouched){
            // A new player is made only when the field is null; otherwise start() is called on the
            // one already held.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song77l);

                // setPlaybackParams is available from API 23 (M) only, so earlier versions skip
                // the speed and pitch settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // replay the song until it has been played lastTrack times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 when play begins, completions at 1, 2 and 3 restart the
                    // track and the fourth releases it, giving four plays.
                    int  lastTrack = 4;


                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {


                        if (playCount < lastTrack){
                            playCount ++;
                            Hymn77.this.mediaPlayer.seekTo(0);
                            Hymn77.this.mediaPlayer.start();

                        }
                        else if (playCount == lastTrack){
                            // Resetting to 1 lets the next Play repeat the full cycle; counts
                            // above 4 reach neither branch.
                            playCount = 1;
                            Hymn77.this.mediaPlayer.release();
                            // Clearing the reference makes the next Play create a new player.
                            Hymn77.this.mediaPlayer = null;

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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn77);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Byte-at-a-time copy that stops at -1; on IOException the bytes gathered so far are
            // returned.
            i = inputStream.read();
            while (i != -1) {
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

        CharSequence text = readHymnText();

        int lastTitletextcolor = getResources().getColor(R.color.texttitlecolor);
        int color = appPrefs.getInt("last_titletextcolor", lastTitletextcolor);

        String chrsqString = text.toString();
        // The pattern uses the zero-padded number 077, so a title written as 77 without the
        // leading zero would not match.
        String patternString = "077 - O Love of God Most Full";

        Pattern compiledPattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(chrsqString);


        // hymnText receives spans at offsets found in text, so the two must hold the same
        // characters.
        while (matcher.find()) {
            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Attached after the theme color span, so the saved title color from appPrefs is
                // what appears.
                hymnText.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            catch (Exception e){
                Log.e("TAG-titile text", e+"");
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){

        super.onLeftToRight(view);


        Intent intent = new Intent(this, Hymn76.class);
        startActivity(intent);
        // finish() removes this screen when going back to hymn 76.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view){

        super.onRightToLeft(view);

        Intent intent = new Intent(this, Hymn78.class);
        // Not finished, so Back from hymn 78 returns to this screen.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
