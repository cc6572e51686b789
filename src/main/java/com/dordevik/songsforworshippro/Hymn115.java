/*
 * Shows a hymn whose recording is repeated three times. onCreate pulls the lyrics from a raw
 * resource via readHymnText. For each case-insensitive title match, it puts theme color, bold and
 * saved title color spans on the inherited hymnText, then displays the text in hymnTextView. Play
 * shows the speed button and creates the MediaPlayer once per cycle with the shared playback
 * parameters. Its completion listener counts plays in the inherited playCount. Swipes open Hymn116
 * or Hymn114.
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

public class Hymn115 extends HymnsSuperClass {

    //Lyrics
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn115);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        try {
            // Each read returns one byte, or -1 at the end of the resource.
            i = is.read();
            while (i != -1) {
                baos.write(i);
                i = is.read();
            }

            is.close();
        } catch (IOException e) {
            // A read error leaves the bytes gathered so far to be returned.
            e.printStackTrace();
        }

        return baos.toString();
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // mediaPlayer stays non-null while the cycle runs, so later taps call start on the
            // same player.
            if (mediaPlayer == null) {
                // create an media object and give the path to it
                mediaPlayer = MediaPlayer.create(this, R.raw.song115l);
                //setting playback speed
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Three plays in all: playCount 1 at the first end becomes 2, the second
                        // end makes it 3, and the third end resets it to 1 and releases the
                        // player.
                        if (playCount < trackCount) {
                            ++playCount;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field is what makes the next Play create a new player.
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

        // Fallback for the preference read below when nothing has been stored.
        int defaultTitleColor = (this.getResources().getColor(R.color.texttitlecolor));
        //Get current title text color
        int titleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);
        Pattern title = Pattern.compile("115 - O Come, O Come, Immanuel", Pattern.CASE_INSENSITIVE);
        // Positions from this raw text are applied to hymnText, so the two must line up exactly.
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
                // Added after the theme color, over the same characters, using the stored
                // preference.
                hymnText.setSpan(new ForegroundColorSpan(titleColor), matcher.start(), matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The text view receives hymnText only once the loop has styled every match.
        hymnTextView.setText(hymnText);


    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intentRight = new Intent(this, Hymn116.class);
        startActivity(intentRight);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intentLeft = new Intent(this, Hymn114.class);
        startActivity(intentLeft);
        // finish is called after starting Hymn114, so this screen leaves the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
