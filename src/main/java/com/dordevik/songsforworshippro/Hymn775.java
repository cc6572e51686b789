/*
 * Activity for one hymn that styles its title within the text from readHymnText and shows the
 * result through hymnTextView. Play repeats song775l three times, keeping mediaPlayer and
 * playCount in inherited fields between taps. onLeftToRight and onRightToLeft open Hymn774 and
 * Hymn776.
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

public class Hymn775 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song775l);
                // setPlaybackParams needs API 23 (M); earlier devices skip it and keep the default
                // speed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, the first two completions raise it to 3 and restart
                    // from 0. The third resets playCount to 1 and releases the player, giving
                    // three plays. A playCount above 3 would match neither branch.
                    private int partCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // Also runs when the player already existed, so a later tap reuses it.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is not used; this override returns only its own read.
        super.readHymnText();

        // Read the hymn text from the raw resource

        InputStream inputStream = getResources().openRawResource(R.raw.hymn775);
        // Holds every byte until read() gives -1, then toString() decodes them with the platform
        // default charset.
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = inputStream.read()) != -1) {
                bOutputStream.write(i);
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int savedTitleColor = getResources().getColor(R.color.texttitlecolor);
        int StoredTitleColor = appPrefs.getInt("last_titletextcolor", savedTitleColor);

        // Compiled case-insensitively, so the title matches whatever its capitalisation in the
        // text.
        Pattern TxtTitlePattern = Pattern.compile("775 - My Sabbath Home", Pattern.CASE_INSENSITIVE);
        // These offsets are applied to hymnText, so they hit the title only if hymnText holds the
        // same text.
        Matcher TitleMatcher = TxtTitlePattern.matcher(readHymnText());
        while (TitleMatcher.find()) {
            if (themeHelper.isDarkMode())
                // If in dark mode use darkmodetitlecolor
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // INCLUSIVE_INCLUSIVE extends the bold style to text later inserted at either end of
            // the title.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(StoredTitleColor), TitleMatcher.start(), TitleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception exTxt) {
                Log.e("TAG-titile text", String.valueOf(exTxt));
            }
        }
        hymnTextView.setText(hymnText);

    }

    //Go back to the previous Hymn
    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn774.class));
        // Finishing keeps backward moves from stacking activities, while onRightToLeft leaves this
        // one on the stack.
        finish();//Evict this activity from Backstack.
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    //Go to the next Hymn
    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn776.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
