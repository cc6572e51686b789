/*
 * Shows hymn 280 and plays its audio. onCreate gets the text from readHymnText and, for each
 * case-insensitive match of the title, lays a theme colour, bold, and the user's saved title
 * colour over that range of hymnText, then displays it. Play creates a MediaPlayer on demand, and
 * its completion listener uses the inherited playCount to decide whether to loop or release.
 * Swipes open hymn 279 or 281.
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

public class Hymn280 extends HymnsSuperClass {



    @Override
    public void Play(View view) {
        // speedFab becomes visible before the userTouched check, so it appears even when nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Guarding on null keeps one player per screen; a tap while it exists simply calls
            // start on it again.
            if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song280l);
            // Playback speed can only be set from API 23; earlier devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Starting from playCount 1, completions raise it 1→2→3→4 with a restart each
                // time, so the track plays four times in all.
                int repeats = 4;

                @Override
                public void onCompletion(MediaPlayer Player) {

                    if (playCount < repeats) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == repeats) {
                        // Putting playCount back to 1 and clearing the field means the next Play
                        // starts a new four-play cycle.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;

                    }

                }
            });
        }
            // start is reached for both a fresh and a reused player; it resumes a paused one where
            // it stopped.
            mediaPlayer.start();
        }

    }

    @Override
    public  CharSequence readHymnText() {
        // Only the raw resource below feeds the returned text; the super call's value is dropped.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn280);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        // Bytes are copied singly until -1; an IOException ends the copy early and returns what
        // was read.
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
        // The collected bytes are turned into a String with the default charset.
        return (byteArrayOutputStream.toString());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int appTitleColor = getResources().getColor(R.color.texttitlecolor);    //Retrieve last title color saved by user

        int savedTitle = appPrefs.getInt("last_titletextcolor", appTitleColor);
        // All characters in the title are literal in regex terms, so only the exact title text, in
        // any letter case, matches.
        Pattern compiledPattern = Pattern.compile("280 - Come, Ye Sinners", Pattern.CASE_INSENSITIVE); //Find the title and highlight it
        Matcher matcher = compiledPattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // Offsets from a separate read are applied to hymnText, which must contain the
                // same text for the colour to hit the title.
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
            // INCLUSIVE_INCLUSIVE makes each span widen over text inserted at either edge.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The saved colour is added last over the same range; an exception is logged and the
            // loop continues.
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
        // Finishing here means Back from hymn 279 does not return to this screen.
        Intent hymn279 = new Intent(Hymn280.this, Hymn279.class);
        startActivity(hymn279);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished, so Back from hymn 281 comes back here.
        Intent hymn281 = new Intent(Hymn280.this, Hymn281.class);
        startActivity(hymn281);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
