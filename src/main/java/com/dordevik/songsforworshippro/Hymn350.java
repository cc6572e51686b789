/*
 * Shows hymn 350 with a styled title and plays its tune once per start, relying on state held by
 * HymnsSuperClass: the shared mediaPlayer and playCount, playbackParams, appPrefs and the hymnText
 * spannable shown in hymnTextView. onCreate loads the raw text, locates the title and styles that
 * range. Play builds the player lazily and frees it when playback ends. The swipe handlers move to
 * hymns 349 and 351.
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

public class Hymn350 extends HymnsSuperClass {

    // Play the hymn tune
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);   // Show FAB

        // Without userTouched, the tap only reveals the speed button.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song350);

                // Set MediaPlayer playback params
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback params apply only on API 23 and above, where setPlaybackParams
                    // exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replay the tune until it has played playTotal times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int playTotal = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playTotal 1 and playCount at 1, the first completion skips the
                        // replay and goes straight to release, so the tune plays once.
                        if (playCount < playTotal) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == playTotal) {
                            // The count returns to 1 and the field is cleared so a later Play
                            // creates a new player.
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
        // The base implementation runs, but its return value is not used.
        super.readHymnText();


        InputStream inputStream = getResources().openRawResource(R.raw.hymn350);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // read yields one byte at a time and -1 at end of stream, which ends the loop.
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // After an IOException this holds only the bytes read before it.
        return byteArrayOutputStream.toString();
    }


    // Title Colour
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleTextColour = this.getResources().getColor(R.color.texttitlecolor);
        final int lastTitleColour = appPrefs.getInt("last_titletextcolor", titleTextColour);

        // Compiled as a case-insensitive regex; if the text lacks this title, the loop never runs
        // and no span is set.
        Pattern titlePattern = Pattern.compile("350 - Blest Be the Tie That Binds", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());


        while (titleMatcher.find()) {

            // Dark mode picks its own title colour for the match range.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.darkmodetitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.texttitlecolor)),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // The inclusive flags extend the span to text inserted at either end of the match.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is laid on the same range after the theme colour; exceptions
                // are logged so later matches are still styled.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColour),
                        titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        // The view is updated once, after every match has its spans.
        hymnTextView.setText(hymnText);

    }


    // Left to Right Animation
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // The previous hymn replaces this one, since finish removes it from the back stack.
        startActivity(new Intent(this, Hymn349.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    // Right to Left Animation
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish here, so Back returns to this hymn.
        startActivity(new Intent(this, Hymn351.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
