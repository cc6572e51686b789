/*
 * Presents hymn 282: onCreate loads its raw text through readHymnText, highlights each
 * case-insensitive match of the title in hymnText with a theme colour, bold, and the saved title
 * colour, and then shows the result. Play creates the MediaPlayer only when needed and shares the
 * inherited playCount with the completion listener, which loops the track up to the repeat limit
 * and then releases the player. Swipes go to hymns 281 and 283.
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

public class Hymn282 extends HymnsSuperClass {


    @Override
    public void Play(View view) {
        // The speed button appears on every call, whether or not userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Only one player is kept; when it already exists, it is started again instead of
            // being replaced.
            if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song282l);
            // setPlaybackParams needs API 23, so speed is left unchanged on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // From playCount 1, three completions restart the track as the count goes 2, 3, 4,
                // and the fourth releases it, giving four plays.
                int repeats = 4;

                @Override
                public void onCompletion(MediaPlayer Player) {

                    if (playCount < repeats) {
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();

                    } else if (playCount == repeats) {
                        // The count is reset to 1 and the field cleared, so the next Play begins a
                        // new cycle with a new player.
                        playCount = 1;
                        mediaPlayer.release();
                        mediaPlayer = null;

                    }

                }
            });
        }
            // This start is shared by the new-player and existing-player paths.
            mediaPlayer.start();
        }

    }

    @Override
    public  CharSequence readHymnText() {
        // The superclass return is discarded; R.raw.hymn282 alone supplies the text.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn282);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        // The copy runs byte by byte until -1, and on IOException returns whatever was collected.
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

        // A missing preference falls back to the texttitlecolor resource.
        int savedTitle = appPrefs.getInt("last_titletextcolor", appTitleColor);
        // The title's characters have no special regex meaning, so matching is literal and ignores
        // case.
        Pattern compiledPattern = Pattern.compile("282 - I Hear Thy Welcome Voice", Pattern.CASE_INSENSITIVE); //Find the title and highlight it
        Matcher matcher = compiledPattern.matcher(readHymnText());

        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // These offsets come from a second read of the text, so they line up with hymnText
                // only if it holds the same characters.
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
            // INCLUSIVE_INCLUSIVE extends the bold span over text inserted at either boundary.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The saved colour is stacked last over the range; any exception is logged without
            // stopping the loop.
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
        // Going back to hymn 281 finishes this screen, so it is not kept.
        Intent hymn281 = new Intent(Hymn282.this, Hymn281.class);
        startActivity(hymn281);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);



    }
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Moving forward leaves this screen on the back stack under hymn 283.
        Intent hymn283 = new Intent(Hymn282.this, Hymn283.class);
        startActivity(hymn283);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
