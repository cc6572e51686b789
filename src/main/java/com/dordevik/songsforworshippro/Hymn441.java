/*
 * Shows hymn 441 as a screen built on HymnsSuperClass. onCreate reads the raw text through
 * readHymnText, then bolds and colours each case-insensitive match of the title in hymnText before
 * handing it to hymnTextView. Play builds a MediaPlayer for the matching audio and loops it a
 * fixed number of times, using the mediaPlayer and playCount fields it shares with the superclass.
 * The two swipe callbacks open hymn 440 or 442 with slide animations.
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

public class Hymn441 extends HymnsSuperClass {


    /**
     * Always shows the speed button, but plays only when userTouched is set. The player is built
     * once and then reused, so tapping again while it exists resumes it rather than creating a
     * second one.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song441l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Caps the number of passes. Starting from playCount 1, the ends at 1, 2 and 3
                    // each restart the track and raise the count to 2, 3 and 4. The end at 4
                    // resets the count to 1 and releases the player, so the song sounds four
                    // times.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Nulling the field makes the next Play build a fresh player. A
                            // playCount above repeatCount matches neither branch and leaves the
                            // player as it is.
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
     * Reads the whole raw resource one byte at a time until read() returns -1, then decodes it
     * with the default charset. If an IOException occurs, the trace is printed and the bytes read
     * so far are returned, which may be none. The superclass call runs first, and its result is
     * not used.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn441);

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
        Pattern titlePattern = Pattern.compile("441 - I Saw One Weary", Pattern.CASE_INSENSITIVE);
        // Offsets come from the text that readHymnText returns, but the spans go on hymnText, so
        // these two must hold the same characters. Because the match ignores case, "441 - I SAW
        // ONE WEARY" would match too.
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
                // The saved "last_titletextcolor" is added over the same range after the theme
                // colour. If it fails, the error is logged and the bold and theme spans stay in
                // place.
                hymnText.setSpan(new ForegroundColorSpan(titleTxtColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    /**
     * Opens hymn 440 and finishes this screen, so it leaves the back stack.
     */
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn440.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens hymn 442 without finishing this screen, so Back returns here.
     */
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn442.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
