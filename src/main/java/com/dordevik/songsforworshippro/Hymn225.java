/*
 * Displays hymn 225: readHymnText loads the lyrics from a raw resource, and onCreate finds the
 * title line in that text. onCreate then colors and bolds the same range of the inherited hymnText
 * before showing it in hymnTextView. Play runs the hymn's audio through the inherited mediaPlayer,
 * and the shared playCount field decides how many times it repeats. Swipes lead to Hymn224 or
 * Hymn226.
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

public class Hymn225 extends HymnsSuperClass  {

    /**
     * Copies the raw resource byte by byte until read returns -1, then decodes it with the
     * platform default charset. On an IOException the trace is printed and the bytes read so far
     * are returned, which may be none.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // Read from the raw resources
        InputStream inputStream = getResources().openRawResource(R.raw.hymn225);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read( );
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read( );

            }
            inputStream.close( );

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        int last_color = appPrefs.getInt("last_titletextcolor", color);

        //for highlighting title
        String patternString2 = "225 - God Is Working His Purpose Out";
        Pattern fullSourcePattern2 = Pattern.compile(patternString2, Pattern.CASE_INSENSITIVE);
        // The matcher runs over a fresh copy of the resource text, but the spans go on hymnText,
        // so the offsets are correct only if hymnText holds that same text. Every case-insensitive
        // occurrence of the title gets styled.
        Matcher matcher2 = fullSourcePattern2.matcher( readHymnText());
        while (matcher2.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme color span over the same range, so the saved title color
                // from preferences is layered over it.
                hymnText.setSpan(new ForegroundColorSpan(last_color), matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }
    @Override
    public void Play(View v) {
        //show speed fab
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song225);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Repeat sound after playback
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalSections = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With totalSections at 1 and playCount at 1 (the value the reset below
                        // leaves), the first completion releases the player, so the audio plays
                        // once. A playCount above totalSections matches neither branch and keeps
                        // the player.
                        if (playCount < totalSections) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == totalSections) {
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
    /**
     * Starts Hymn224 and finishes this activity, so it leaves the back stack. The transition
     * override comes after both calls and replaces the default animation.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this, Hymn224.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Opens Hymn226 without calling finish, so this activity stays on the back stack below it.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent nextIntent = new Intent(this, Hymn226.class);
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
