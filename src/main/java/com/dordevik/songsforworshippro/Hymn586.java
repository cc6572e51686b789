/*
 * Displays hymn 586. onCreate reads the lyrics from a raw resource, marks each case-insensitive
 * match of the title bold and colored, and displays the text. Play repeats the audio track four
 * times before releasing the player. Swipes move to hymn 585 or 587 with slide transitions. The
 * player, play count, stored preferences and text fields are inherited, and these methods share
 * them.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn586 extends HymnsSuperClass{

    @Override
    public void Play(View view) {
        // The speed button becomes visible on every call, whether or not userTouched allows
        // playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            // A new player, with its listener, is made only when none exists. Otherwise the
            // existing one is just started.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song586l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // With repeatCount 4 and playCount at 1, three completions step the count to 2, 3
                // and 4, each followed by a replay. The fourth sees 4, resets to 1 and releases,
                // so the track plays four times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // set repeat count
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // repeat media while the play count is below the repeat count
                        if(playCount < repeatCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        // if the play count reaches the repeat count, playback ends
                        else if (playCount == repeatCount) {
                            // The count is reset for the next loop, and the field is cleared so
                            // the released player is never started again.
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
    public CharSequence readHymnText() {
        // Only the superclass's side effects, if any, matter; its returned text is ignored.
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn586);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies single bytes until -1. A read error prints a trace and returns the partial
            // text.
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

        // The platform default charset decodes the bytes.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get text title color
        int defaultValueTitleColor = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // The title color comes from preferences, falling back to the texttitlecolor resource.
        int titleColor = appPrefs.getInt("last_titletextcolor",defaultValueTitleColor);
        Pattern txtTitle = Pattern.compile("586 - What Joy It Is to Worship Here", Pattern.CASE_INSENSITIVE);
        // The match runs on a fresh read, but the spans land on hymnText, so both must hold the
        // same characters at the same offsets.
        Matcher matcher = txtTitle.matcher(readHymnText());
        while (matcher.find()){
            // color the title
            if(themeHelper.isDarkMode()) {
                // The theme decides the base title color, dark mode or light.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // make it bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // set a new color
            try {
                // Placed after the theme color on the same range, so the saved color lies on top.
                // Only this step is guarded, with its failure logged.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn586.this, Hymn585.class);
        startActivity(intent);
        finish();

        Log.i("TAG", "Left to Right");

        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Unlike the left swipe, this does not call finish, so this screen stays under hymn 587.
        Intent intent = new Intent(Hymn586.this, Hymn587.class);
        startActivity(intent);

        Log.i("TAG", "Right to Left");

        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
