/*
 * Displays one hymn's lyrics with the title line coloured and bolded, repeats its recording four
 * times per playback run, and navigates to the neighbouring hymns. onCreate depends on
 * readHymnText for the plain text, uses case-insensitive regex matches of the title to place spans
 * on the inherited hymnText, then sets it on hymnTextView. Play creates the inherited mediaPlayer
 * only when it is null, and the completion listener either replays it or, on the last pass, resets
 * playCount and releases it.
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

public class Hymn423 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        // Made visible on each call, even when the userTouched check below skips playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn423.this, R.raw.song423l);
                // setPlaybackParams needs API 23 or later, so earlier devices skip the stored
                // playback settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From a count of 1, three completions raise it to 4 with a replay each, and
                    // the fourth ends playback.
                    int lastTrack = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(playCount<lastTrack) {
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if(playCount==lastTrack){
                            // Resetting to 1 readies the next run; a count above lastTrack matches
                            // neither branch and leaves the player untouched.
                            playCount=1;
                            mediaPlayer.release();
                            mediaPlayer=null;
                        }
                    }
                });
            }
            // Starts a new player, or resumes one kept from an earlier call.
            mediaPlayer.start();

        }
    }


    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream =  getResources().openRawResource(R.raw.hymn423);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            // Closing happens only after a full read; a thrown IOException skips it.
            inputStream.close();
        } catch (IOException e) {
            // The bytes collected before the error are still returned as the result.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int appThemeColor=getResources().getColor(R.color.texttitlecolor);
        // The saved title colour takes priority; the theme colour is its fallback.
        int color=appPrefs.getInt("last_titletextcolor",appThemeColor);

        String patternString = "423 - Glorious Things of Thee Are Spoken";
        Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        // A second read of the resource feeds the matcher, so its offsets fit hymnText only when
        // the texts match exactly.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find( )) {
            if(themeHelper.isDarkMode())
            {
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Every match receives the bold span, whatever the theme.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(
                        new ForegroundColorSpan(color),
                        matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e){
                // A failed span is logged, and the loop continues with the next match.
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn423.this, Hymn422.class );
        /** start intent*/
        startActivity(intent);
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen stays on the back stack beneath the next hymn.
        Intent intent = new Intent(Hymn423.this, Hymn424.class );
        startActivity(intent);
        Log.i("TAG","Right to Left");
        overridePendingTransition( R.anim.slide_in_right,
                R.anim.slide_out_left);
    }
}
