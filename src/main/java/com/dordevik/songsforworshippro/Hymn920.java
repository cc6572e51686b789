/*
 * Displays hymn 920 with its title styled and plays the hymn's audio. onCreate reads the raw text,
 * puts colour and bold spans on each case-insensitive title match in the inherited hymnText, and
 * sets it on hymnTextView. Play holds one MediaPlayer in the shared field, and with repeatCount 1
 * its completion listener releases the player after a single play once playCount is 1. The swipe
 * handlers go to Hymn919 or Hymn921.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn920 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button is shown whether or not userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // Only a missing player is created, and an existing one is simply started again.
        if(mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song920l);

            // playbackParams is applied only on API 23 or newer.
            if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // repeatCount is 1, so with playCount at 1 the first end skips the replay branch and
            // releases at once, a single play. A playCount of 0 would give one replay first.
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {     int repeatCount=1;
                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {
                                    if(playCount < repeatCount)
                                    {
                                        playCount++; //Increase the playcount
                                        mediaPlayer.seekTo(0); //Restart Player
                                        mediaPlayer.start();
                                    }
                                    else if(playCount == repeatCount)
                                    {
                                        // Keeps playCount at 1, so each new player again plays
                                        // once.
                                        playCount=1;
                                        mediaPlayer.release();
                                        // Clearing the field makes the next Play call create a new
                                        // player.
                                        mediaPlayer=null;
                                    }
                                }

                            });
        }
            mediaPlayer.start();

        }

    }

    @Override
    public CharSequence readHymnText() {
        // The value from the superclass call is not used.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn920);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i;

        try {
            // Reads until read returns -1 at end of stream.
            while ((i =is.read())!= -1)
            {
                bos.write(i);
            }
            is.close();
        } catch (IOException e) {

            // On an error the method carries on and returns what was read so far.
            e.printStackTrace();
        }
        // Decoding uses the platform default charset.
        return bos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int default_color_title;
        default_color_title = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // Any colour stored under last_titletextcolor replaces the resource title colour.
        int last_set_color_title = appPrefs.getInt("last_titletextcolor", default_color_title);

        Pattern pattern_title = Pattern.compile("920 - By and by we'll see the King", Pattern.CASE_INSENSITIVE);
        // The match runs on a second read of the text, while spans go on hymnText at the same
        // offsets.
        Matcher matcher_title = pattern_title.matcher(readHymnText());

        while (matcher_title.find()) {

            if (themeHelper.isDarkMode()) {
                // darkmodetitlecolor is used in dark mode, and texttitlecolor otherwise.
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour follows the theme colour on the same range, and an exception
                // here is logged and skipped.
                hymnText.setSpan(new ForegroundColorSpan(last_set_color_title), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent h919 = new Intent(Hymn920.this, Hymn919.class);
        startActivity(h919);
        // finish takes this screen off the back stack when going back to Hymn919.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left,
                com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Hymn921 is opened without finishing this screen, so Back returns here.
        Intent h921 = new Intent(Hymn920.this, Hymn921.class);
        startActivity(h921);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right,
                com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
