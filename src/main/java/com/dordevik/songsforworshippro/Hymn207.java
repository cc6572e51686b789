/*
 * Displays hymn 207 with a bold coloured title, plays its tune once per cycle, and switches to
 * Hymn206 or Hymn208 on swipes. onCreate calls readHymnText to load the raw text, finds the title
 * ignoring case, and adds spans to the inherited hymnText before setting it on hymnTextView. Play
 * works on the inherited mediaPlayer and playCount, building the player lazily and letting the
 * completion listener release it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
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

public class Hymn207 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button appears on every call, whether or not userTouched is set.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            //play
            if (mediaPlayer == null) {
                // Created only when no player exists; once the listener nulls the field, the next
                // tap lands here again.
                mediaPlayer = MediaPlayer.create(this, R.raw.song207);
                // check for API level so that the app does not crash
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // lastTrack 1 means one play. If playCount is 1, the first completion releases
                    // at once; with 0 it would replay one extra time before releasing.
                    int lastTrack = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for both a new and a kept player, so an existing player is started again rather
            // than rebuilt.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn207);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            // The loop stops when read returns -1. Each byte is appended unchanged, and toString
            // later decodes them with the default charset.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title text color.
        String hymnTitle = "207 - It May Be at Morn";
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        // A stored title color wins over the resource default, which is used only when none is
        // saved.
        int lasttitextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);
        Pattern titlePattern = Pattern.compile(hymnTitle, Pattern.CASE_INSENSITIVE);
        Matcher matcher = titlePattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold is added at the same bounds as the color spans, so the whole matched title is
            // bold.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(lasttitextcolor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }

        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn207.this, Hymn206.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen is not finished, so it stays on the back stack under Hymn208.
        startActivity(new Intent(Hymn207.this, Hymn208.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
