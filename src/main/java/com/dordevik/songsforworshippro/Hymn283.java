/*
 * Shows hymn 283 and can play it. onCreate takes the text from readHymnText, and at each
 * case-insensitive title match it sets a theme colour, bold, and the saved title colour on
 * hymnText before displaying it. Play lazily makes a MediaPlayer; the completion listener compares
 * the inherited playCount with four to choose between looping and releasing. Swiping opens hymn
 * 282 or 284.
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

public class Hymn283 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        // speedFab is revealed before the userTouched test, so it shows even when nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // The null check keeps a single player, and later taps call start on the same
            // instance.
            if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song283l);
            // Playback parameters can be set only on API 23 or newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // From playCount 1, completions step it to 2, 3 and 4 with a restart each time;
                // the next completion releases it after four plays.
                int repeats = 4;

                @Override
                public void onCompletion(MediaPlayer Player) {

                    if (playCount < repeats) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == repeats) {
                        // Releasing, nulling the field and resetting the count prepare a fresh
                        // cycle for the next Play.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;

                    }

                }
            });
        }
            // Both paths reach this start; an existing paused player continues from where it
            // stopped.
            mediaPlayer.start();
        }
    }

    @Override
    public  CharSequence readHymnText() {
        // The superclass value is not used; the text is read from R.raw.hymn283.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn283);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        // The loop reads one byte at a time until -1, and an IOException returns the partial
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
        // The default platform charset turns the bytes into text.
        return (byteArrayOutputStream.toString());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appTitleColor = getResources().getColor(R.color.texttitlecolor);    //Retrieve last title color saved by user

        // If the user never stored a title colour, texttitlecolor is used instead.
        int savedTitle = appPrefs.getInt("last_titletextcolor", appTitleColor);
        // The pattern text is all literal characters, so it matches only this title, in any case.
        Pattern compiledPattern = Pattern.compile("283 - O Jesus, Thou Art Standing", Pattern.CASE_INSENSITIVE); //Find the title and highlight it
        Matcher matcher = compiledPattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // These offsets index the freshly read text but are applied to hymnText; they
                // match only while both texts are the same.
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
            // INCLUSIVE_INCLUSIVE lets the span spread to text typed at either edge.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The saved colour overlays the theme colour on the same range; any exception is
            // logged and the loop continues.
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
        // The current screen finishes after hymn 282 opens, so it leaves the back stack.
        Intent hymn282 = new Intent(Hymn283.this, Hymn282.class);
        startActivity(hymn282);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, hymn 283 remains below hymn 284 on the back stack.
        Intent hymn284 = new Intent(Hymn283.this, Hymn284.class);
        startActivity(hymn284);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
