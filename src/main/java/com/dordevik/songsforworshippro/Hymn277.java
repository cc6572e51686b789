/*
 * Shows hymn 277 as an activity. readHymnText turns the raw resource into a string. onCreate scans
 * that string for the title and applies theme colour, bold and the saved title colour to each
 * match in the inherited hymnText, then shows it in hymnTextView. A left-to-right swipe opens
 * Hymn276 and a right-to-left swipe opens Hymn278. Play, gated by userTouched, makes the tune's
 * MediaPlayer on demand and replays it for four verses through the completion listener and
 * playCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn277 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        Resources res = getResources();
        InputStream is = res.openRawResource(R.raw.hymn277);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        int i;
        try {
            // Reads single bytes until -1 marks the end of the stream, collecting them in bo.
            i = is.read();
            while (i != -1) {
                bo.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bo.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        int textcolor = getResources().getColor(R.color.texttitlecolor);

        int saved = appPrefs.getInt("last_titletextcolor", textcolor);

        // The title contains no characters with special regex meaning, so it matches literally
        // apart from letter case.
        Pattern titlePattern = Pattern.compile("277 - For Your Holy Book We Thank You",
                Pattern.CASE_INSENSITIVE);

        Matcher hymnTitle = titlePattern.matcher(readHymnText().toString());
        // If the resource text lacks this exact title, no spans are added and the text is shown
        // plain.
        while (hymnTitle.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.darkmodetitlecolor)),
                        hymnTitle.start(), hymnTitle.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.texttitlecolor)),
                        hymnTitle.start(), hymnTitle.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }


            hymnText.setSpan(new StyleSpan(Typeface.BOLD), hymnTitle.start(),
                    hymnTitle.end(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {

                // Adds the user's saved colour over the theme colour. If setSpan throws, the
                // exception is logged and the bold span remains.
                hymnText.setSpan(new ForegroundColorSpan(saved), hymnTitle.start(), hymnTitle.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exception) {
                Log.e("TAG-titile text", String.valueOf(exception));
            }

        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {

        super.onLeftToRight(v);

        final Intent i = new Intent(Hymn277.this, Hymn276.class);
        startActivity(i);
        // Finishing this activity keeps Back from returning to this hymn after the switch.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        final Intent i = new Intent(Hymn277.this, Hymn278.class);
        startActivity(i);

        Log.i("TAG", "Right to Left");
        // The slide-in-right animation must follow startActivity to apply to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Before userTouched is set, a tap shows speedFab but plays nothing.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song277l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replay the tune once per verse, then release the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // For example, playCount goes 1, 2, 3, 4 over three completions, and the
                    // fourth completion resets it to 1 and releases the player, so four plays
                    // occur. If playCount exceeds 4, neither branch runs.
                    int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {

                        if (playCount < lastVerse){
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (playCount == lastVerse){
                            playCount = 1;

                            mediaPlayer.release();
                            // The released player must not be reused, so the field is set to null
                            // for the next Play to recreate it.
                            mediaPlayer = null;
                        }



                    }
                });

            }

            mediaPlayer.start();
        }


    }
}
