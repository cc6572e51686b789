/*
 * Shows hymn 927 as a screen built on HymnsSuperClass. onCreate reads the raw text resource
 * through readHymnText, finds the title line in it, and lays colour and bold spans over the
 * matching range of the inherited hymnText before putting it in hymnTextView. Play builds one
 * MediaPlayer for the hymn's audio when needed, and its completion listener repeats the clip until
 * playCount reaches the verse total, then frees the player. The swipe handlers open Hymn926 or
 * Hymn928 with matching slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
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

public class Hymn927 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is built only when none exists, so later taps call start() on the same
            // instance, and a player released by the listener below is rebuilt from scratch.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song927l);
                // setPlaybackParams exists only from API 23 (M), so older devices keep the default
                // speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(this.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // lastTrack is how many times the clip plays in a row. With playCount at 1,
                    // completions at 1, 2 and 3 raise it and replay from the start, and the
                    // completion at 4 resets it to 1 and releases the player. If playCount is
                    // already above 4, neither branch runs and the player is kept.
                    int lastTrack = 4;
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if  (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play call build a fresh player
                            // instead of using the released one.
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
        // The superclass result is discarded; only this resource's text is returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn927);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Copies the resource one byte at a time until read() returns -1 at the end of the stream.
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the saved title colour when one is stored, else the title colour resource.
        final int lastTextColor = appPrefs.getInt("last_titletextcolor", titleColor);
        Pattern p = Pattern.compile("927 - Drifting Away from the Saviour", Pattern.CASE_INSENSITIVE);
        // The match offsets come from a freshly read copy of the text but are applied to hymnText,
        // so both must hold the same characters for the ranges to line up. CASE_INSENSITIVE folds
        // ASCII case only.
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                // INCLUSIVE_INCLUSIVE means text inserted at either edge of the match also takes
                // the span.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The saved colour is added after the theme colour over the same range, so it is
                // stacked on top of it; any exception here is only logged.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ignored){
                Log.e("TAG-titile text", String.valueOf(ignored));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn927.this, Hymn926.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from Hymn926 does not return here.
        finish();
        Log.i("TAG", "Left to Right");
        // overridePendingTransition must follow startActivity or finish to apply to this switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // finish() is not called here, so this screen stays on the back stack under Hymn928 and
        // Back returns to it.
        Intent intent = new Intent(Hymn927.this, Hymn928.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
