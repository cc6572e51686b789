/*
 * Renders hymn 352 with a bold, coloured title and plays its tune repeatedly on request, through
 * state owned by HymnsSuperClass such as mediaPlayer, playCount, playbackParams and hymnText.
 * onCreate reads the hymn resource, finds each title match and adds spans before handing hymnText
 * to hymnTextView. Play and its completion listener share playCount to decide between replaying
 * and releasing. Swipes lead to hymns 351 and 353.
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

public class Hymn352 extends HymnsSuperClass {


    // Play the hymn tune
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);   // Show FAB

        // Playback needs userTouched; otherwise only the speed button appears.
        if (userTouched) {
            if (mediaPlayer == null) {
                // Only one player is held at a time; a non-null field is reused.
                mediaPlayer = MediaPlayer.create(this, R.raw.song352l);

                // Set MediaPlayer playback params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 23 is the minimum for setPlaybackParams, so speed settings are skipped
                    // below it.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Loop verse 4 times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playTotal = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1, the count rises to 4 over three replays, and the fourth
                        // completion releases the player.
                        if (playCount < playTotal) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playTotal) {
                            // Resetting to 1 and clearing the field prepares a fresh player and
                            // count for the next Play.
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

    // Hymn Text
    @Override
    public CharSequence readHymnText() {
        // Only the side effects of the base call remain; its result is discarded.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn352);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i = inputStream.read();
            // The stream is drained one byte per call, stopping at the -1 end marker.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // An IOException is printed, and the bytes read so far are still returned.
            e.printStackTrace();
        }

        // Decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    // Title Colour
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleTextColour = this.getResources().getColor(R.color.texttitlecolor);
        // Falls back to the resource title colour when no colour was saved.
        final int lastTitleColour = appPrefs.getInt("last_titletextcolor", titleTextColour);

        // The title is a case-insensitive regex; a file without it leaves the title unstyled.
        Pattern titlePattern = Pattern.compile("352 - This Is My Will", Pattern.CASE_INSENSITIVE);
        // The offsets found here are applied to hymnText, which must hold the same text.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());


        while (titleMatcher.find()) {

            // The theme decides the first colour span.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is layered on the same range after the theme colour; a failure
                // is only logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColour),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // All spans are in place before the text is shown.
        hymnTextView.setText(hymnText);

    }


    // Left to Right Animation
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Backward navigation closes this screen with finish.
        startActivity(new Intent(this, Hymn351.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    // Right to Left Animation
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Forward navigation keeps this screen on the back stack.
        startActivity(new Intent(this, Hymn353.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
