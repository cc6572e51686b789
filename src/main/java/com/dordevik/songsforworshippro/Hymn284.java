/*
 * Displays hymn 284 with its title highlighted and lets the user play its audio. onCreate reads
 * the raw text via readHymnText, finds case-insensitive title matches, and layers a theme colour,
 * bold, and the saved title colour on those ranges in hymnText before showing it. Play creates a
 * MediaPlayer when none exists, and its completion listener uses the inherited playCount to
 * restart it or release it. Swipes go to hymns 283 and 285.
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

public class Hymn284 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        // The speed control is made visible on each call, before userTouched is checked.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A player is built only when the field is null; otherwise the held one is started.
            if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song284);
            // Speed comes from playbackParams only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // If playCount is 1, the first completion takes the release branch, so the hymn
                // plays once.
                int repeats = 1;

                @Override
                public void onCompletion(MediaPlayer Player) {

                    if (playCount < repeats) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == repeats) {
                        // Clearing the field after release makes the next Play create a new player
                        // from R.raw.song284.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;

                    }

                }
            });
        }
            // Reached by both branches; a paused player resumes from its position.
            mediaPlayer.start();
        }
    }

    @Override
    public  CharSequence readHymnText() {
        // The superclass result is dropped; R.raw.hymn284 is the only source of the text.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn284);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        // Bytes are copied one per read until -1; on IOException, what has been gathered is
        // returned.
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
        // The bytes are decoded with the platform default charset.
        return (byteArrayOutputStream.toString());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appTitleColor = getResources().getColor(R.color.texttitlecolor);    //Retrieve last title color saved by user

        // The texttitlecolor resource is the default when no title colour was saved.
        int savedTitle = appPrefs.getInt("last_titletextcolor", appTitleColor);
        // Every character in the title is literal, so only this title matches, with case ignored.
        Pattern compiledPattern = Pattern.compile("284 - For You I Am Praying", Pattern.CASE_INSENSITIVE); //Find the title and highlight it
        Matcher matcher = compiledPattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // These offsets come from a second read and are used on hymnText, so both must
                // hold the same text.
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
            // INCLUSIVE_INCLUSIVE makes the bold span take in text inserted at its edges.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The saved colour goes on top of the theme colour; if it throws, the error is logged
            // and the loop carries on.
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
        // Opening hymn 283 finishes this screen, so Back there does not return here.
        Intent hymn283 = new Intent(Hymn284.this, Hymn283.class);
        startActivity(hymn283);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is left open beneath hymn 285.
        Intent hymn285 = new Intent(Hymn284.this, Hymn285.class);
        startActivity(hymn285);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
