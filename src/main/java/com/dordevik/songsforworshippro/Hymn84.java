/*
 * Shows hymn 84 as styled text and plays its recorded tune, as one screen in a chain of hymn
 * activities. onCreate reads the raw text through readHymnText, finds the zero-padded title "084"
 * with a case-insensitive pattern, and lays colour and bold spans over each match in the inherited
 * hymnText before showing it. Play builds the inherited mediaPlayer on demand from song84lk and
 * repeats it through a completion listener that counts with the shared playCount. Swipes open
 * Hymn83 or Hymn85.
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

public class Hymn84 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched nothing plays; a player that already exists is resumed by start().
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song84lk);
                // setPlaybackParams is only on API 23 (M) and later, so earlier versions ignore
                // playbackParams.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){mediaPlayer.setPlaybackParams(playbackParams);}

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Trace from playCount 1: completions take it to 2, 3 and 4, each with a
                        // rewind and restart, and the fourth completion resets it to 1 and
                        // releases, for four plays in all.
                        if(playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play call creates a new player and
                            // listener.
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

        InputStream inputStream = getResources().openRawResource(R.raw.hymn84);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads a byte at a time until read() returns -1; if an IOException is thrown, the
            // bytes read before it are still used.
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

        // toString() decodes with the platform default charset.
        String hymnItself = byteArrayOutputStream.toString();

        return hymnItself;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        int storedTitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // The "084" padding must match the title as written in the text, or no span is added.
        String regexPattern = "084 - God the Omnipotent";
        Pattern pattern = Pattern.compile(regexPattern, Pattern.CASE_INSENSITIVE);
        // These offsets are taken from a new read, so they line up in hymnText only if it holds
        // the same characters.
        Matcher matcher = pattern.matcher(readHymnText());

        while(matcher.find()) {

            if (themeHelper.isDarkMode()){
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Set after the theme colour on the same range, so the saved colour is applied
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

        startActivity(new Intent(this, Hymn83.class));
        // finish() removes this screen from the back stack; the opposite swipe does not.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);

        startActivity(new Intent(this, Hymn85.class));
        Log.i("TAG","Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
