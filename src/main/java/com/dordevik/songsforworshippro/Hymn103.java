/*
 * Displays hymn 103. onCreate loads the raw text, marks each case-insensitive match of the title
 * in the inherited hymnText as bold and coloured, and puts the result in hymnTextView. Play
 * creates a MediaPlayer for the recording on first use, keeps it in the inherited mediaPlayer
 * field, and loops it while the inherited playCount is below the repeat limit, then releases it.
 * Swipes lead to hymn 102 or hymn 104.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.content.res.Resources;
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

public class Hymn103 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer =MediaPlayer.create(this, R.raw.song103l);
                // setting the playback speed
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int lastTrack=5; // the song is played this many times in a row
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from playCount 1, the completions at 1 through 4 each restart
                        // the track from position 0, for 5 plays in all. The completion at 5
                        // resets the count to 1 and frees the player, so the next Play creates a
                        // fresh one.
                        if(playCount<lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if(playCount==lastTrack){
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
        super.readHymnText();
        Resources res = this.getResources();
        InputStream in_s = res.openRawResource(R.raw.hymn103);

        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        try {
            int ctri;
            // Reads until end of stream (-1). After an IOException, whatever was read before the
            // error is still returned.
            ctri = in_s.read();
            while (ctri != -1){
                byteArrayOS.write(ctri);

                ctri = in_s.read();
            }
            in_s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOS.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.texttitlecolor);
        int defaultColorTitle = color;
        // Uses the saved title colour, or the title colour resource when no colour has been saved.
        int intColorTitle = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

        // Every character of this title is literal in a regex, including the comma. Because the
        // spans are applied to hymnText, its text must match the freshly read text at these
        // offsets.
        Pattern pattern = Pattern.compile("103 - O God, Our Help", Pattern.CASE_INSENSITIVE);
        Matcher match = pattern.matcher(readHymnText());
        while(match.find()) {
            if(themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Layered over the theme colour on the same range. If it throws, the failure is
                // logged and the other matches are still processed.
                hymnText.setSpan(new ForegroundColorSpan(intColorTitle), match.start(), match.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }

        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Finishing here means hymn 102 replaces this screen rather than opening above it.
        startActivity(new Intent(Hymn103.this, Hymn102.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // No finish call, so hymn 103 stays underneath hymn 104 on the back stack.
        startActivity(new Intent(Hymn103.this, Hymn104.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
