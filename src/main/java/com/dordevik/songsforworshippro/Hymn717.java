/*
 * Presents hymn 717 with a coloured, bold title and plays its tune, using fields shared with
 * HymnsSuperClass. onCreate passes the text from readHymnText to a title pattern and sets spans on
 * hymnText at each match before the text is displayed. Play creates the player only once. Its
 * completion listener then counts plays in the shared playCount and releases the player after the
 * last verse. Swipes move to hymn 716 or 718.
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

public class Hymn717 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // If a player already exists, no new one is built and the existing one is simply
            // started again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song717l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int verseCount = 4;//No of verses to repeat

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With verseCount 4, playCount goes from 1 to 2, 3 and 4, with a restart
                        // on each completion. The fourth completion resets playCount to 1 and
                        // frees the player, so the track sounds four times.
                        if (playCount < verseCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            playCount = 1;
                            // Nulling after release makes the next Play create a new player
                            // instead of touching a released one.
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
        super.readHymnText();
        InputStream resourceReader = getResources().openRawResource(R.raw.hymn717);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads until read returns -1 at the end of the resource.
            // ByteArrayOutputStream.toString then decodes with the default charset. A failed read
            // prints its trace and returns the partial text.
            i = resourceReader.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = resourceReader.read();
            }
            resourceReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentTextColor = (getResources().getColor(R.color.texttitlecolor));//Color of Title Text color.
        int storedTitleTextColor = appPrefs.getInt("last_titletextcolor", currentTextColor);
        // "?" is a regex quantifier, so it is escaped here. The pattern matches the literal "717 -
        // Shall You? Shall I?" in any letter case.
        Pattern pattern = Pattern.compile("717 - Shall You" + "\\?" + " Shall I" + "\\?", Pattern.CASE_INSENSITIVE);
        // The match positions come from this string but are used on hymnText, so the two must hold
        // identical text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//Title text color for dark themes
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//Title text color for light themes
            }
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            hymnText.setSpan(bold, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //Title Change Several Colors
            try {
                // Because it is set after the theme span, this saved-colour span wins on the
                // title. When no colour is stored, the default texttitlecolor is used.
                hymnText.setSpan(new ForegroundColorSpan(storedTitleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);//Set text into TextView
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn717.this, Hymn716.class);
        startActivity(intent);
        // Finishing removes this screen, so going back to 716 does not stack another copy beneath
        // it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // No finish here, so 717 stays on the back stack under 718.
        Intent intent = new Intent(Hymn717.this, Hymn718.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
