/*
 * Shows hymn 456 and plays its tune, as one of the hymn screens linked by swipes. onCreate reads
 * the hymn's raw text into a string and finds each case-insensitive title match. It places colour
 * and bold spans over those ranges of hymnText and then shows the result in hymnTextView. Play
 * creates a MediaPlayer on demand and checks the shared playCount on each completion to decide
 * between replaying and releasing. Swipes open hymn 455 or 457.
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

public class Hymn456 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only one player exists at a time; it is recreated only after a completed run has
            // released it and set it to null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song456);
                // Speed settings apply only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and playCount at 1, the first completion goes straight to
                    // release, so the tune plays once. Replay happens only if playCount is below
                    // 1.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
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
        // The result of the superclass call is discarded.
        super.readHymnText();
        InputStream inputStream = getResources()
                .openRawResource(R.raw.hymn456);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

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


        // The bytes are decoded with the platform default charset. After a read error, the partial
        // content read so far is returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        final int titleColor = getResources().getColor(R.color.texttitlecolor);

// Highlight title

        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titleColor);
        //apply last selected text title color

        Pattern titleTextpattern = Pattern.compile("456 - My Lord and I",
                Pattern.CASE_INSENSITIVE);
        // The offsets from matching this text are applied to hymnText, so hymnText must contain
        // the same characters.
        Matcher matcherTitletext = titleTextpattern.matcher(readHymnText());

        while (matcherTitletext.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitletext.start(),
                    matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //apply last selected text title color if exists other wise use default color
            try {
                // Added after the theme colour so the saved colour shows; the preference defaults
                // to texttitlecolor.
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent startAppActivity = new Intent(Hymn456.this, Hymn455.class);
        startActivity(startAppActivity);
        // Going back to hymn 455 finishes this screen.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Going forward to hymn 457 keeps this screen on the back stack.
        Intent startAppActivity = new Intent(Hymn456.this, Hymn457.class);
        startActivity(startAppActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
