/*
 * Shows hymn 142 with its title coloured and bolded in the inherited hymnText. The left-to-right
 * and right-to-left callbacks open Hymn141 and Hymn143. Play sounds the song up to four times
 * through a lazily made MediaPlayer.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn142 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        // Only the superclass's side effects are kept; its return value is ignored.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn142);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int ct = 0;
            // One byte per read() call; -1 marks the end of the stream.
            while ((ct = inputStream.read()) != -1)
                byteArrayOutputStream.write(ct);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
        // A stored pick under this key overrides the default title colour.
        final int lastPicked_title_text = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

        //making the hymn`s Title bold
        Pattern titlePattern = Pattern.compile("142 - Angels We Have Heard on High", Pattern.CASE_INSENSITIVE);
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        // find() walks every occurrence, so a title repeated in the text is styled each time.
        while (titleMatcher.find()) {
            if(themeHelper.isDarkMode()) {
                // The theme decides the base colour: dark mode uses darkmodetitlecolor, light mode
                // texttitlecolor.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The bold span uses the same offsets as the colour spans, so title style and colour
            // cover the same characters.
            hymnText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastPicked_title_text), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Setting the text after styling shows all spans at once.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this,Hymn141.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent intent = new Intent(this, Hymn143.class);
        // This screen is not finished here, so it stays on the back stack under Hymn143.
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer== null) {

                mediaPlayer= MediaPlayer.create(this, R.raw.song142l);

                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
                    // Playback parameters apply from API 23 only.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace from playCount 1: completions take it to 2, 3 and 4, replaying
                        // each time. The fourth completion finds it equal to 4, resets it and
                        // releases the player, giving four plays.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play creates and configures a new
                            // player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();

        }

    }
}
