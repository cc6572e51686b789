/*
 * Shows hymn 392. Lyrics are read from a raw resource and each case-insensitive match of the title
 * line is coloured and bolded before display. Play keeps one MediaPlayer in the inherited field,
 * and its completion listener restarts the song until playCount reaches four, then releases it.
 * Swipes open hymns 391 and 393 with slide animations.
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

public class Hymn392 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button appears regardless of userTouched. Playback needs that flag.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Built only on the first call, or after a release has set the field back to null.
                mediaPlayer = MediaPlayer.create(this, R.raw.song392lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams requires API 23 or later, so older devices skip it.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at playCount 1, completions raise it to 2, 3 and 4 with a restart
                    // each time. The next completion sees 4 and releases, so the song plays four
                    // times.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayerr) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // After release, the field is nulled and the count set back to 1 so a
                            // later Play starts clean.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Either starts the new player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn392);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reads one byte per call until -1. An IOException is printed, and the partial text is
            // still returned.
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are turned into a string with the platform default charset.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // When no colour is saved under this key, the resource title colour is used.
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        CharSequence originalText = readHymnText();

        // The comma and hyphen are literals here. CASE_INSENSITIVE also styles differently cased
        // copies of the title.
        Pattern pattern_a = Pattern.compile("392 - Dear Lord, We Come at Set of Sun",Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(originalText);
        // Each match receives a theme colour, bold and then the user colour, all over the same
        // range of hymnText.
        while (matcher_a.find()) {

            //general change
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //user selected change
            try {
                // As the last colour span on that range, the user's saved colour is drawn. An
                // exception here is logged and does not stop the loop.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn391.class));
        // Only this path calls finish. Swiping right to hymn 393 keeps this activity in the back
        // stack.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn393.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
