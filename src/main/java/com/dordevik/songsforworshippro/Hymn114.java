/*
 * Presents one hymn's lyrics with audio playback and swipe navigation. readHymnText returns the
 * whole raw resource as a string. onCreate searches that string for the title without regard to
 * case, adds color and bold spans at each hit in the inherited hymnText, and then shows it. Play
 * lazily creates a MediaPlayer at the shared playback speed, and its completion listener repeats
 * the song until the inherited playCount reaches four. Swipes lead to Hymn115 or back to Hymn113.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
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

public class Hymn114 extends HymnsSuperClass {

    //Lyrics
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn114);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // Copies byte by byte; read returns -1 only at end of stream, which ends the loop.
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bytes become a String in the platform default charset, UTF-8 on Android.
        return baos.toString();
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // A player left over from an earlier tap is reused and simply started again.
            if (mediaPlayer == null) {
                // create an media object and give the path to it
                mediaPlayer = MediaPlayer.create(this, R.raw.song114l);
                //setting playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Speed control needs API 23 or later; below that the song plays at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1, the three restarts raise it to 4, and the
                        // fourth end resets it to 1 and frees the player.
                        if (playCount < trackCount) {
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
            }

            //start playing song
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        int defaultTitleColor = (this.getResources().getColor(R.color.texttitlecolor));
        //Get current title text color
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // Matched case-insensitively as a regex; the apostrophe is literal, and every occurrence
        // found is styled.
        Pattern title = Pattern.compile("114 - There's a Wideness", Pattern.CASE_INSENSITIVE);
        Matcher matcher = title.matcher(readHymnText());
        while (matcher.find()) {
            // The first color span follows the current theme.
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //Bold the song title
            StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge of the title take on the
            // span.
            hymnText.setSpan(bold, matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Span current title text color
            try {
                hymnText.setSpan(new ForegroundColorSpan(titleColor), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Moving forward keeps this activity on the back stack; only the backward swipe finishes
        // it.
        Intent intentRight = new Intent(this, Hymn115.class);
        startActivity(intentRight);
        Log.i("TAG", "Right to Left");
        // The transition override takes effect because it follows startActivity directly.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intentLeft = new Intent(this, Hymn113.class);
        startActivity(intentLeft);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
