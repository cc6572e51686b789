/*
 * Shows hymn 445 on a screen built from HymnsSuperClass. onCreate takes the raw text from
 * readHymnText, looks for the title in any case, and decorates each match in hymnText with bold
 * and colour spans before placing it in hymnTextView. Play loops the hymn's audio three times
 * using the shared mediaPlayer and playCount fields. The swipe callbacks lead to hymn 444 or 446
 * with slide transitions.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn445 extends HymnsSuperClass {


    /**
     * Every call shows the speed button, but only a userTouched state starts sound. A player is
     * created once and then reused, so another tap resumes it.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song445l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Sets this track's pass limit to three. Starting at playCount 1, passes 1 and
                    // 2 each end in a restart that raises the count to 2 and then 3. Pass 3 ends
                    // with a reset to 1 and a release.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // The field is set to null so that the next Play builds a new player.
                            // A playCount greater than 3 leaves the player untouched.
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

    /**
     * Reads the raw resource byte by byte until read() gives -1 and returns the buffer decoded
     * with the default charset. An IOException is only printed, and whatever bytes were read,
     * possibly none, come back. The result of the superclass call is not used.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn445);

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

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defTitleTxtColor = getResources().getColor(R.color.texttitlecolor);
        int titleTxtColor = appPrefs.getInt("last_titletextcolor", defTitleTxtColor);

        // Regular expression for the title
        Pattern titlePattern = Pattern.compile("445 - I'm But a Stranger Here", Pattern.CASE_INSENSITIVE);
        // The offsets index the text just read but are set on hymnText, so the two must match
        // exactly. The match ignores case, so "445 - i'm but a stranger here" counts as well.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());
        while (titleMatcher.find()) {
            // Title colour depends on the current theme
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new android.text.style.ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new android.text.style.StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The preference colour, defaulting to the texttitlecolor resource, is added over
                // the same range after the theme colour. If it fails, the error is logged and the
                // bold and theme spans stay in place.
                hymnText.setSpan(new ForegroundColorSpan(titleTxtColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Opens hymn 444 and finishes this screen, so it leaves the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(this, Hymn444.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens hymn 446 and keeps this screen, so Back returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(this, Hymn446.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
