/*
 * Shows hymn 28: onCreate reads the hymn's raw text through readHymnText, then colours and bolds
 * every case-insensitive match of the title in the inherited hymnText before handing it to
 * hymnTextView. Play builds a MediaPlayer only when none exists and uses the inherited playCount
 * to decide, at each completion, whether to restart or release it. The swipe handlers move to
 * hymns 27 and 29.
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

public class Hymn28 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        // The speed button is shown on every call, even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {
            // A player is created only when the field is null, so a later tap reuses the existing
            // one instead of creating a second.
            mediaPlayer = MediaPlayer.create(this, R.raw.song28);
            // setPlaybackParams exists only from API 23, so older devices ignore playbackParams
            // and play at normal speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With playCount at 1, the first completion matches the release branch, so the
                // track plays once.
                int repeats = 1;

                @Override
                public void onCompletion(MediaPlayer Player) {

                    if (playCount < repeats) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == repeats) {
                        // Nulling the field after release lets the next Play build a fresh player;
                        // a playCount above repeats matches neither branch.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;

                    }

                }
            });
        }
            mediaPlayer.start();
        }

    }


    @Override
    public  CharSequence readHymnText() {
        // The superclass result is not used; the returned text comes only from R.raw.hymn28.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn28);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        // The loop copies one byte per read until read returns -1; on IOException the bytes read
        // so far are still returned.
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
        // toString decodes the bytes with the platform default charset.
        return (byteArrayOutputStream.toString());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appTitleColor = getResources().getColor(R.color.texttitlecolor);    //Retrieve last title color saved by user

        // If no colour was ever saved under this key, the texttitlecolor resource is the fallback.
        int savedTitle = appPrefs.getInt("last_titletextcolor", appTitleColor);
        Pattern compiledPattern = Pattern.compile("028 - Praise We the Lord", Pattern.CASE_INSENSITIVE); //Find the title and highlight it
        Matcher matcher = compiledPattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Match offsets come from the freshly read text but are applied to hymnText, so
                // they fit only while both hold the same characters.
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
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // A failure here is only logged, and the theme colour and bold from this pass stay on
            // the title.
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
        // Swiping left to right opens the previous hymn and finishes this one, so Back skips it.
        Intent hymn27 = new Intent(Hymn28.this, Hymn27.class);
        startActivity(hymn27);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, this screen stays on the back stack under hymn 29.
        Intent hymn29 = new Intent(Hymn28.this, Hymn29.class);
        startActivity(hymn29);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
