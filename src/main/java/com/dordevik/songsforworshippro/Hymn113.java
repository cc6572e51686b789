/*
 * Shows one hymn and links it to its neighbors in the hymn sequence. onCreate loads the lyric text
 * with readHymnText, then marks every case-insensitive match of the title in the inherited
 * hymnText with a theme color, bold, and the user's saved title color before giving the text to
 * hymnTextView. Play creates the song's MediaPlayer only when none exists. A completion listener
 * then replays it four times, counting through the shared playCount. Swiping opens Hymn114 or
 * returns to Hymn112.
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

public class Hymn113 extends HymnsSuperClass {

    //Lyrics
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn113);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            // If reading fails, the partial buffer is returned instead of throwing.
            e.printStackTrace();
        }

        return baos.toString();
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        // Only a touch recorded in userTouched lets playback start; the speed button appears
        // regardless.
        if (userTouched) {
            if (mediaPlayer == null) {
                // create an media object and give the path to it
                mediaPlayer = MediaPlayer.create(this, R.raw.song113l);
                //setting playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example: playCount 1 at the first end goes to 2, 3 and 4, restarting
                        // from 0 each time; at 4 it is reset to 1 and the player is released,
                        // giving four plays.
                        if (playCount < trackCount) {
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;
                            // Releasing frees the player's resources, and the null lets Play's
                            // check build a new player next time.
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

        // Used as the fallback when no title color has been saved under last_titletextcolor.
        int defaultTitleColor = (this.getResources().getColor(R.color.texttitlecolor));
        //Get current title text color
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        // The title is compiled as a regular expression, so any metacharacters added to it would
        // need escaping.
        Pattern title = Pattern.compile("113 - As Pants the Hart", Pattern.CASE_INSENSITIVE);
        // Offsets found in the raw text are used as positions in hymnText, which must therefore
        // match it character for character.
        Matcher matcher = title.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode())
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Bold the song title
            StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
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
        // Set only after all spans are in place, so the view shows the styled text.
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intentRight = new Intent(this, Hymn114.class);
        startActivity(intentRight);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intentLeft = new Intent(this, Hymn112.class);
        startActivity(intentLeft);
        // finish closes this hymn when going back, while moving forward leaves it on the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
