/*
 * Displays hymn 917 with its title line styled and plays the hymn's audio. onCreate takes the text
 * read by readHymnText, colours and bolds each title match in hymnText, and shows it in
 * hymnTextView. Play creates a MediaPlayer only when the shared field is null and lets its
 * completion listener replay it until the inherited playCount reaches 4. The swipe handlers switch
 * to Hymn916 or Hymn918.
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

public class Hymn917 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
        // An existing player is started again as is, and a new one is built only after the
        // listener has released and nulled the old one.
        if(mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song917l);

            // Playback speed from playbackParams applies only on API 23 and up.
            if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(playbackParams);
            }

            // With repeatCount 4 and playCount at 1, the ends at counts 1, 2 and 3 each increment
            // and restart, and the fourth end releases, giving four plays.
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {     int repeatCount=4;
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
                                        // Reset to 1, not 0, so a player built later again plays
                                        // four times before release.
                                        playCount=1;
                                        mediaPlayer.release();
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
        // The superclass call's return value is not used.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn917);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i;

        try {
            // Each read returns one byte, or -1 at end of stream, which stops the copy.
            while ((i =is.read())!= -1)
            {
                bos.write(i);
            }
            is.close();
        } catch (IOException e) {

            // The error is only printed, so whatever was copied before it is still returned.
            e.printStackTrace();
        }
        // Bytes are turned into text with the platform default charset.
        return bos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int default_color_title;
        default_color_title = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // The saved title colour, or texttitlecolor when none is stored, goes on top of the theme
        // colour below.
        int last_set_color_title = appPrefs.getInt("last_titletextcolor", default_color_title);

        // The title is used as a regular expression, so a metacharacter added to it would change
        // what matches.
        Pattern pattern_title = Pattern.compile("917 - A safe stronghold our God is still", Pattern.CASE_INSENSITIVE);
        Matcher matcher_title = pattern_title.matcher(readHymnText());

        while (matcher_title.find()) {

            if (themeHelper.isDarkMode()) {
                // INCLUSIVE_INCLUSIVE makes the span grow when text is inserted at either of its
                // ends.
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is applied to every match whatever the theme.
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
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
        // Finishing after the start removes this screen from the back stack on a backward swipe.
        Intent h916 = new Intent(Hymn917.this, Hymn916.class);
        startActivity(h916);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left,
                com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish here, so Back from Hymn918 returns to this screen.
        Intent h918 = new Intent(Hymn917.this, Hymn918.class);
        startActivity(h918);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right,
                com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
