/*
 * Shows hymn 928 as a screen built on HymnsSuperClass. onCreate reads the raw text resource
 * through readHymnText, finds the title line, and lays colour and bold spans over that range of
 * the inherited hymnText before handing it to hymnTextView. Play creates one MediaPlayer for the
 * hymn's audio on demand, and its completion listener replays the clip until playCount reaches the
 * verse total, then releases it. The swipe handlers open Hymn927 or Hymn929 with slide animations.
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

public class Hymn928 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button appears on every tap, whether or not userTouched lets playback start.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only a missing player is built, so repeated taps resume the same instance and a
            // player released after the last verse is recreated.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song928l);
                // setPlaybackParams needs API 23 (M); below that the clip plays at its normal
                // speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(this.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The clip plays lastTrack times in a row. From playCount 1, completions at 1
                    // to 4 raise the count and restart, and the completion at 5 resets it to 1 and
                    // releases the player. A count above 5 matches neither branch and leaves the
                    // player in place.
                    int lastTrack = 5;
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if  (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            // With the field cleared, the next Play call creates a new player
                            // rather than starting the released one.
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
        // The value from the superclass is ignored; this resource's text is what is returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn928);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads one byte per call and stops when read() returns -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // If reading fails, the trace is printed and the partial, possibly empty, text is
            // returned.
            e.printStackTrace();
        }
        // Decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the title colour resource when no saved colour exists.
        final int lastTextColor = appPrefs.getInt("last_titletextcolor", titleColor);
        Pattern p = Pattern.compile("928 - Drifting Away From The Saviour", Pattern.CASE_INSENSITIVE);
        // The offsets are found in a new copy of the text and used on hymnText, so both must hold
        // identical characters. The case-insensitive match folds ASCII letters only.
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The bold span uses the same inclusive range as the colour span.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // The saved colour span goes on after the theme colour span, stacked over it; a
                // failure is logged and the loop continues.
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
        Intent intent = new Intent(Hymn928.this, Hymn927.class);
        startActivity(intent);
        // The finish removes this screen, so Back from Hymn927 skips it.
        finish();
        Log.i("TAG", "Left to Right");
        // The transition override must come right after startActivity or finish to affect this
        // switch.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is not finished, so it stays under Hymn929 on the back stack.
        Intent intent = new Intent(Hymn928.this, Hymn929.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
