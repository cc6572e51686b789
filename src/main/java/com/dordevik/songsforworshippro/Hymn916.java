/*
 * Shows hymn 916 and plays its recording. onCreate reads the hymn text from a raw resource, styles
 * each case-insensitive match of the title in the inherited hymnText, and puts the result in
 * hymnTextView. Play keeps one MediaPlayer in the shared mediaPlayer field and replays it through
 * a completion listener until the shared playCount reaches 3. The swipe handlers move to Hymn915
 * or Hymn917 with slide animations.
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

public class Hymn916 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            if(mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song916l);

                // setPlaybackParams needs API 23, so older devices skip the stored playbackParams.
                if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Starting from playCount 1, the value the reset leaves: the first end sets 2 and
                // replays, the second sets 3 and replays, and the third finds 3 equal to
                // repeatCount and releases.
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {     int repeatCount=3;
                                    @Override
                                    public void onCompletion(MediaPlayer mp)
                                    {
                                        // If playCount is already above repeatCount, neither
                                        // branch runs and the finished player is kept.
                                        if(playCount < repeatCount)
                                        {
                                            playCount++; //Increase the playcount
                                            mediaPlayer.seekTo(0); //Restart Player
                                            mediaPlayer.start();
                                        }
                                        else if(playCount == repeatCount)
                                        {
                                            // Resets to 1 rather than 0 so the next fresh player
                                            // again gives repeatCount plays in all.
                                            playCount=1;
                                            // Nulling the field after release makes the next Play
                                            // build a new player instead of starting a released
                                            // one.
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
        // The superclass result is dropped, and the text returned comes only from the raw file
        // below.
        super.readHymnText();
        InputStream is = this.getResources().openRawResource(com.ogoti.sfwhymnal.R.raw.hymn916);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int i;

        try {
            while ((i =is.read())!= -1)
            {
                bos.write(i);
            }
            is.close();
        } catch (IOException e) {

            // On a read error the bytes gathered so far are still returned, so the text may come
            // back cut short.
            e.printStackTrace();
        }
        return bos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int default_color_title;
        default_color_title = getResources().getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor);
        // A colour saved under last_titletextcolor takes over, and with none saved the resource
        // title colour is used.
        int last_set_color_title = appPrefs.getInt("last_titletextcolor", default_color_title);

        Pattern pattern_title = Pattern.compile("916 - Teach me Thy way, O Lord", Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh read of the file but are applied to hymnText, so both must
        // hold the same characters.
        Matcher matcher_title = pattern_title.matcher(readHymnText());

        while (matcher_title.find()) {

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.darkmodetitlecolor)), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(com.ogoti.sfwhymnal.R.color.texttitlecolor)), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), matcher_title.start(), matcher_title.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved colour is added after the theme colour over the same range, and a
                // failure here is logged while the loop goes on.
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
        // Opens Hymn915 and finishes this screen, so Back does not return here.
        Intent h915 = new Intent(Hymn916.this, Hymn915.class);
        startActivity(h915);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left,
                com.ogoti.sfwhymnal.R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Hymn917 opens without finish, so this screen stays beneath it.
        Intent h917 = new Intent(Hymn916.this, Hymn917.class);
        startActivity(h917);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right,
                com.ogoti.sfwhymnal.R.anim.slide_out_left);
    }

}
