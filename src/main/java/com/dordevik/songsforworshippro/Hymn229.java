/*
 * Displays hymn 229: readHymnText loads the lyrics from a raw resource, and onCreate uses that
 * text to locate the title. onCreate then styles the matching range of the inherited hymnText
 * before setting it on hymnTextView. Play plays the song229 audio once via the inherited
 * mediaPlayer. Swipes go to Hymn228, which finishes this activity, or to Hymn230, which keeps it.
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

public class Hymn229 extends HymnsSuperClass {

    /**
     * Builds the text by copying single bytes until the end of the stream. If reading throws, the
     * exception is printed and the caller receives only what was read.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        // Read from the raw resources
        InputStream inputStream = getResources().openRawResource(R.raw.hymn229);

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
        String patternString2 = "229 - All Hail the Power of Jesus' Name";
        // The title is compiled as a regex, but its apostrophe, spaces and hyphen have no special
        // meaning, so they match literally. CASE_INSENSITIVE ignores letter case.
        Pattern fullSourcePattern2 = Pattern.compile(patternString2, Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the resource but are applied to hymnText, which must
        // hold the same text.
        Matcher matcher2 = fullSourcePattern2.matcher(readHymnText());
        while (matcher2.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher2.start(),matcher2.end(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Set after the theme color span on the same range, so the saved preference color
                // is layered over it.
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

        // Playback starts only in the touched state. Playback params are passed only on API 23 or
        // later, where setPlaybackParams is available.
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song229);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                //Repeat sound after playback
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int totalSections = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With totalSections 1 and playCount 1, this branch is skipped and the
                        // first completion releases the player, so the song plays once. A
                        // playCount over 1 matches neither branch and keeps the player.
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
     * Returns to Hymn228, finishes this activity, and swaps the default transition for the
     * left-to-right slide.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this, Hymn228.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
            super.onRightToLeft(v);

            Intent nextIntent = new Intent(this, Hymn230.class);
            startActivity(nextIntent);
            Log.i("TAG", "Right to Left");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
