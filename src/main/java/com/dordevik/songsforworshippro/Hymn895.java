/*
 * Shows hymn 895 on one screen. onCreate reads the raw lyrics text with readHymnText, finds the
 * title in it, and adds colour and bold spans to hymnText at each match before setting hymnText on
 * hymnTextView. Play creates one shared MediaPlayer when needed, and its completion listener uses
 * the inherited playCount counter to replay the track, releasing the player after the last pass.
 * The two swipe handlers open hymns 894 and 896 with slide animations.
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

public class Hymn895 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The resource is copied one byte at a time until read() returns -1, so the whole file is
        // buffered before toString decodes it with the platform default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn895);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e)
        {
            // If a read fails, the stack trace is printed and the bytes copied so far are still
            // returned, so the caller gets partial or empty text instead of an exception.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        // If no colour has been saved under this key, the theme's title colour is used instead.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", color);

        // The appended backslash and question mark become \? in the pattern, which matches a
        // literal question mark. The match therefore covers the title together with its closing
        // punctuation, and CASE_INSENSITIVE lets the capitalisation differ.
        String regex =
                "895 - Are You Sowing The Seed"
                        + '\\'
                        + "?";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // Match offsets come from a fresh read of the raw resource but are applied to hymnText, so
        // they line up only if hymnText holds that same text.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            // The dark-mode or light title colour is set first; the saved title colour span is
            // added afterwards over the same range.
            if (themeHelper.isDarkMode()) {
                // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of the title take on
                // the span too.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A failure when adding the saved colour is only logged, so the title keeps its theme
            // colour and bold style and the screen still opens.
            try {
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e)
            {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is set, but the speed button is shown either way.
        if (userTouched) {
            // A player is created only when none exists, so a later tap resumes the current player
            // instead of creating another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song895l);
                // setPlaybackParams is available from API 23 (M) onward, so on older devices the
                // stored playbackParams are not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                // Replays the song until it has been played trackCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example: with playCount at 1, the first two completions raise it to 2
                        // and then 3, restarting from 0 each time. The next completion finds 3
                        // equal to trackCount, so the song has played three times in all.
                        if (playCount < trackCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            // Resetting to 1 and setting the field to null lets the next Play
                            // create a fresh player. If playCount is above trackCount, neither
                            // branch runs and the player is kept.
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
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn895.this, Hymn894.class);
        startActivity(intent);
        // finish() closes this screen on the backward swipe, while the forward swipe below leaves
        // it on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        // This runs after startActivity and finish so that the slide animations replace the
        // default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn895.this, Hymn896.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
