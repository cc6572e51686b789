/*
 * Shows hymn 719's lyrics with a styled title and plays its tune, with shared state kept in
 * HymnsSuperClass. onCreate styles each title match in hymnText, using offsets found in the text
 * returned by readHymnText, and then sets the text on hymnTextView. Play creates a MediaPlayer
 * once. That player repeats the track by verse through its completion listener and the shared
 * playCount, and it is released at the end. Swipes go to 718 and 720.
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

public class Hymn719 extends HymnsSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A new player is built only when there is none; otherwise the existing player is
            // started again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song719l);
                // Playback speed can be applied only from API 23 upward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int verseCount = 3;//No of verses to repeat

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With verseCount 3 and playCount starting at 1, the first two completions
                        // raise it to 2 and then 3, restarting the track each time. The third
                        // completion resets it to 1 and releases the player, giving three plays.
                        if (playCount < verseCount) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == verseCount) {
                            playCount = 1;
                            // Setting the field to null after release lets the next Play create a
                            // new player. If playCount is above verseCount, neither branch runs.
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
        InputStream resourceReader = getResources().openRawResource(R.raw.hymn719);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads the resource byte by byte until -1. The bytes are decoded with the default
            // charset, and after an IOException the partial text is returned.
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
        // The pattern matches the title literally, ignoring letter case, and must agree with the
        // lyrics file for any styling to appear.
        Pattern pattern = Pattern.compile("719 - A Few More Years Shall Roll", Pattern.CASE_INSENSITIVE);
        // Positions found in this string are used on hymnText, so both must hold the same
        // characters.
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
                // This span is set after the theme colour, so the saved colour, or texttitlecolor
                // by default, is the one shown.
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
        Intent intent = new Intent(Hymn719.this, Hymn718.class);
        startActivity(intent);
        // Finishing drops this screen, so only 718 remains in view after going back.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Without finish, 719 stays beneath 720 on the back stack.
        Intent intent = new Intent(Hymn719.this, Hymn720.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
