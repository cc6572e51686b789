/*
 * Displays hymn 128. onCreate reads the raw hymn text, finds the title case-insensitively, and
 * bolds and colors each match in the inherited hymnText, with the theme color first and the saved
 * preference color last. Play creates a MediaPlayer only when none is held. The listener shares
 * the inherited playCount to repeat the track for the part count and then release it. Swiping
 * moves to hymns 127 and 129.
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

public class  Hymn128 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player already held is restarted instead of replaced, so taps never build a second
            // one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song128l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from 1, playCount goes to 2 with one replay. The second completion
                    // resets it and releases the player, giving two plays.
                    final int partCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            playCount = 1;
                            // After release the field is nulled so the next Play creates a new
                            // player.
                            mediaPlayer.release();
                            mediaPlayer = null;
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
        InputStream is = getResources().openRawResource(R.raw.hymn128);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int c;
        try {
            // Stops at -1, the end of the stream. The bytes are later decoded with the platform
            // default charset.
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
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // The preference color overrides the resource title color, which serves only as the
        // default.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", titleColor);
        // The title has no regex metacharacters, so it matches literally, and CASE_INSENSITIVE
        // also accepts differently cased copies.
        Pattern p = Pattern.compile("128 - Break Forth, O Beauteous Heavenly Light", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added last over the same range, so the saved color is applied after the theme
                // color. Errors are only logged.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Move back to Hymn127
        startActivity(new Intent(this, Hymn127.class));
        // Going back closes this activity. The forward swipe keeps it on the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Move on to hymn 129
        startActivity(new Intent(this, Hymn129.class));
        Log.i("TAG", "Right to Left");
        // Called straight after startActivity so the slide animation is used for this switch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
