/*
 * Shows hymn 838 as styled text and plays its recorded tune, as one screen in a chain of hymn
 * activities. onCreate reads the raw text via readHymnText, finds the title with a
 * case-insensitive pattern, and places colour and bold spans over each match in the inherited
 * hymnText before showing it. Play lazily creates the inherited mediaPlayer and repeats the track
 * from a completion listener that counts with the shared playCount. Swipes lead to Hymn837 or
 * Hymn839.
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

public class Hymn838 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Play does nothing more without userTouched; an existing player is simply resumed by
        // start().
        if (userTouched) {
            if (mediaPlayer==null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.song838l);
            // setPlaybackParams needs API 23 (M), so lower versions never apply playbackParams.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){mediaPlayer.setPlaybackParams(playbackParams);}

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from playCount 1, completions move it to 2, 3 and 4 with a
                        // rewind and restart each time; the fourth completion resets it to 1 and
                        // releases, so there are four plays.
                        if(playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Leaving the field null lets a later Play call rebuild the player.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn838);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Byte-by-byte copy that stops when read() returns -1; if an IOException interrupts
            // it, the partial bytes are still returned.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // toString() decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // The resource title colour is the fallback when no colour was saved under this key.
        int storedTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        String regexPattern = "838 - Kept For Jesus";
        Pattern pattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
        // Offsets found in this new read apply to hymnText only if it has the same characters.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()) {

            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Comes after the theme colour on the same range, so the saved colour is applied
                // last.
                hymnText.setSpan(new ForegroundColorSpan(storedTitleColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);

        startActivity(new Intent(this, Hymn837.class));
        // finish() takes this screen off the back stack; onRightToLeft leaves it there.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this, Hymn839.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
