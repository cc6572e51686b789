/*
 * Shows hymn 443 on a HymnsSuperClass screen. In onCreate, the raw text from readHymnText is
 * scanned for the title in any case, and each match in hymnText gets bold plus colour spans before
 * hymnTextView displays it. Play loops the hymn's audio three times using the mediaPlayer and
 * playCount fields it shares with the superclass. The swipe callbacks go to hymn 442 or 444 with
 * matching slide animations.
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

public class Hymn443 extends HymnsSuperClass {

    /**
     * The speed button is shown on every call, but sound starts only once userTouched is true. An
     * existing player is reused, so a repeat tap resumes it instead of creating a second instance.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song443l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Loop limit for this track, which is three here. With playCount at 1, the
                    // ends of passes 1 and 2 restart the track and raise the count to 2 and 3. The
                    // end of pass 3 resets the count and releases the player.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // After release the field is cleared so Play knows to build a new
                            // player. A playCount above 3 matches neither branch, so the player is
                            // kept.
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
     * Streams the raw resource into memory one byte per read until -1 and decodes the result with
     * the default charset. On an IOException the trace is printed and the partial text is
     * returned. The superclass method runs first, and its value is ignored.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn443);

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
        Pattern titlePattern = Pattern.compile("443 - There'll Be No Sorrow There", Pattern.CASE_INSENSITIVE);
        // Match positions refer to the freshly read text and are reused on hymnText, so the two
        // must line up character for character. The match ignores case, so "443 - THERE'LL BE NO
        // SORROW THERE" also counts.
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
                // The saved title colour, or the texttitlecolor resource if none is saved, is
                // added over the same range after the theme colour. A failure is logged, and the
                // bold and theme spans stay.
                hymnText.setSpan(new ForegroundColorSpan(titleTxtColor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    /**
     * Opens hymn 442 and finishes this screen, so it leaves the back stack.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(this, Hymn442.class));
        this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens hymn 444 while leaving this screen on the stack, so Back returns here.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        startActivity(new Intent(this, Hymn444.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
