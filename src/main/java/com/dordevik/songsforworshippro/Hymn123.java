/*
 * Displays hymn 123. onCreate reads the raw hymn text, finds every case-insensitive match of the
 * title, and bolds and colors it in the inherited hymnText before showing it. Play builds a
 * MediaPlayer for the song only when the user has touched and none is held. Its completion
 * listener uses the inherited playCount to decide whether to replay the track or release it.
 * Swipes open hymns 122 and 124.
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

public class Hymn123 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player that is already held is reused, so another tap calls start on it again
            // instead of creating a second player.
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song123);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, the value the reset below leaves, the first completion
                    // already equals this count, so the track is heard once and then released.
                    final int partCount =1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount ==partCount) {
                            playCount =1;
                            // Nulling the field after release lets the next Play create a fresh
                            // player instead of starting a released one.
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
        InputStream is = getResources().openRawResource(R.raw.hymn123);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int c;
        try {
            // Copies the raw resource one byte at a time. On IOException, whatever was read so far
            // is still decoded and returned.
            while ((c = is.read()) != -1) {
                baos.write(c);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Doing customization after extending the superclass  onCreate
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // A title color saved in preferences takes priority, and the resource color is used only
        // when the key is absent.
        int titletextcolor=appPrefs.getInt("last_titletextcolor",titleColor);
        Pattern p = Pattern.compile("123 - As With Gladness Men of Old", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
       try {
            // This span goes on last over the same range, so the preference color is applied after
            // the theme color. If it fails, the error is only logged and the theme color remains.
            hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
       }catch (Exception e){
           Log.e("TAG-titile text", String.valueOf(e));
       }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view){
        super.onLeftToRight(view);
        // Move back to Hymn122
        startActivity(new Intent(this, Hymn122.class));
        // Going back closes this activity. The forward swipe below does not finish, so this hymn
        // stays on the back stack beneath the next one.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View view){
        super.onRightToLeft(view);
        // Move on to hymn124
        startActivity(new Intent(this, Hymn124.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
