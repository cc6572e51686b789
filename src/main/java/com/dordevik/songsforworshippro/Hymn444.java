/*
 * Shows hymn 444 on a screen based on HymnsSuperClass. onCreate reads the raw text through
 * readHymnText, finds the title in it without regard to case, and gives each match in hymnText a
 * bold style and colour spans before showing it in hymnTextView. Play repeats the hymn's audio
 * three times through the shared mediaPlayer and playCount fields. The swipe handlers open hymn
 * 443 or 445.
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

public class Hymn444 extends HymnsSuperClass {


    /**
     * The speed button is made visible at once, but playback waits for userTouched. The player is
     * created only when the field is null, so a later tap calls start on the same instance.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song444l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of passes for this listener. With playCount at 1, the track restarts
                    // after passes 1 and 2, while the end of pass 3 sets the count back to 1 and
                    // frees the player.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Clearing the field after release makes the next Play create a new
                            // player. Any playCount above 3 skips both branches.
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
     * Accumulates the raw resource one byte at a time until read() returns -1 and turns it into a
     * String in the default charset. If reading throws IOException, the trace is printed and the
     * partial, possibly empty, text is returned. The superclass return value is unused.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn444);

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
        Pattern titlePattern = Pattern.compile("444 - I'm a Pilgrim", Pattern.CASE_INSENSITIVE);
        // Offsets found in the read text are applied to hymnText, so both must contain the same
        // characters. Because case is ignored, "444 - I'M A PILGRIM" matches as well.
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
                // Adds the "last_titletextcolor" preference colour, which falls back to the
                // texttitlecolor resource, after the theme span. If that fails, the error is
                // logged and the earlier spans are kept.
                hymnText.setSpan(new ForegroundColorSpan(titleTxtColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * Opens hymn 443 and finishes this screen, removing it from the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(this, Hymn443.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens hymn 445 without finishing this screen, so Back returns to it.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(this, Hymn445.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
