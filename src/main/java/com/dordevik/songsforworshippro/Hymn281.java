/*
 * Displays hymn 281 with a highlighted title and optional audio. onCreate reads the raw text via
 * readHymnText, finds each case-insensitive occurrence of the title, and applies a theme-based
 * colour, bold, and the saved title colour to those ranges in hymnText before setting it on
 * hymnTextView. Play lazily makes a MediaPlayer whose completion listener either restarts or
 * releases it, based on the inherited playCount. Swipes lead to hymns 280 and 282.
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

public class Hymn281 extends HymnsSuperClass {



    @Override
    public void Play(View view) {
        // Showing the speed control happens before the userTouched check, so it is visible even if
        // playback is skipped.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A new player is made only when none is held; otherwise the existing one is started
            // again.
            if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song281);
            // Speed settings apply only on API 23 and later, where setPlaybackParams is available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With repeats 1 and playCount 1, the first completion falls to the release
                // branch, giving a single play.
                int repeats = 1;

                @Override
                public void onCompletion(MediaPlayer Player) {

                    if (playCount < repeats) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == repeats) {
                        // After release the field is null, so the next Play recreates the player
                        // from the resource.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;

                    }

                }
            });
        }
            // This call serves both paths; on a paused existing player it resumes from the current
            // position.
            mediaPlayer.start();
        }

    }

    @Override
    public  CharSequence readHymnText() {
        // The value from the superclass is ignored; the text comes from R.raw.hymn281 alone.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn281);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        // Each read returns one byte, and the loop stops at -1; an IOException keeps the partial
        // bytes.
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
        // The platform default charset decodes the collected bytes.
        return (byteArrayOutputStream.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appTitleColor = getResources().getColor(R.color.texttitlecolor);    //Retrieve last title color saved by user

        // Without a stored value, the texttitlecolor resource is used as the saved colour.
        int savedTitle = appPrefs.getInt("last_titletextcolor", appTitleColor);
        // The title is compiled as a pattern, but its characters are literal, so it matches only
        // that text, ignoring case.
        Pattern compiledPattern = Pattern.compile("281 - I Gave My Life for Thee", Pattern.CASE_INSENSITIVE); //Find the title and highlight it
        Matcher matcher = compiledPattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // The offsets belong to the freshly read text and are used on hymnText, so both
                // must hold identical text.
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                R.color.darkmodetitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                R.color.texttitlecolor)), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } // make it bold
            // Bold covers the same range as the colour; INCLUSIVE_INCLUSIVE lets it grow over text
            // inserted at either end.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The saved colour goes on after the theme colour; if it throws, the error is logged
            // and matching continues.
            try{
                hymnText.setSpan(
                        new ForegroundColorSpan(savedTitle), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }


        }
        hymnTextView.setText(hymnText);


    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Finishing this screen after opening hymn 280 keeps it off the back stack.
        Intent hymn280 = new Intent(Hymn281.this, Hymn280.class);
        startActivity(hymn280);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen stays open under hymn 282, since finish is not called here.
        Intent hymn282 = new Intent(Hymn281.this, Hymn282.class);
        startActivity(hymn282);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
