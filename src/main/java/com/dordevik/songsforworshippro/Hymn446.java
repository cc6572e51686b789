/*
 * Shows hymn 446 on a HymnsSuperClass screen. onCreate reads the raw text via readHymnText,
 * locates the title regardless of case, and applies bold and colour spans to each match in
 * hymnText before setting it on hymnTextView. Play replays the hymn's audio four times through the
 * shared mediaPlayer and playCount fields. The swipe handlers open hymn 445 or 447.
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

public class Hymn446 extends HymnsSuperClass {


    /**
     * The speed button appears straight away, while playback depends on userTouched. Because the
     * player is built only when the field is null, later taps restart or resume the same player.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song446l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four passes for this track. With playCount starting at 1, the ends of passes
                    // 1, 2 and 3 restart the track and raise the count to 2, 3 and 4. The end of
                    // pass 4 resets the count to 1 and releases the player.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Nulling the released player makes the next Play create a new one. A
                            // playCount above 4 falls through both branches and the player is left
                            // alone.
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
     * Gathers the raw resource one byte per read until -1 and returns it decoded with the default
     * charset. On an IOException the trace is printed and the text read so far, possibly empty, is
     * returned. The superclass runs first, and its return value is discarded.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn446);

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
        Pattern titlePattern = Pattern.compile("446 - Lo, What a Glorious Sight Appears", Pattern.CASE_INSENSITIVE);
        // Positions from the read text are applied to hymnText, so both must hold the same
        // characters. Since case is ignored, "446 - LO, WHAT A GLORIOUS SIGHT APPEARS" also
        // matches.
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
                // Adds the "last_titletextcolor" colour, or the texttitlecolor resource if none is
                // saved, after the theme span. An exception is only logged, and the spans already
                // set remain.
                hymnText.setSpan(new ForegroundColorSpan(titleTxtColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }


    /**
     * Opens hymn 445 and finishes this screen, taking it off the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(this, Hymn445.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens hymn 447 while this screen stays on the stack, so Back returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(this, Hymn447.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
