/*
 * Presents hymn 390. onCreate turns the raw lyric resource into text, styles each case-insensitive
 * occurrence of the title line, and sets it on the text view. Play and its completion listener
 * share mediaPlayer and playCount so the song restarts until five plays are reached and is then
 * released. Swiping opens hymn 389 or 391.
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

public class Hymn390 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // Making the speed button visible happens before the userTouched check, so it shows even
        // when nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Created only when no player exists. Otherwise the existing instance is resumed
                // below.
                mediaPlayer = MediaPlayer.create(this, R.raw.song390l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams is applied only on API 23 and later, where the method exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, completions one to four raise it to 5 and each restart the
                    // song. The fifth completion matches the limit, so there are five plays before
                    // the release.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayerr) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Reset so the next song starts counting at 1. Nulling the field tells
                            // Play to make a new player.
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
        super.readHymnText();

        // Opens the raw lyric resource. The bytes are copied below and decoded as one string.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn390);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            // Reads byte by byte until -1. After an IOException, the partial buffer is returned.
            while (i !=- 1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // Uses the resource title colour when no colour is saved under this preference key.
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        CharSequence originalText = readHymnText();

        // Matched without regard to case, so differently cased copies of the title line are also
        // styled.
        Pattern pattern_a = Pattern.compile("390 - We Love Thy Sabbath, Lord",Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(originalText);
        // Positions found in originalText are applied to hymnText, so the two must match character
        // for character there.
        while (matcher_a.find()) {

            //general change
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // The bold span covers the same range as the colour span and widens with text inserted
            // at its ends.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //user selected change
            try {
                // The last colour span on this range, so the user's colour is drawn over the theme
                // colour. A failure is logged and the loop moves on.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }    hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn389.class));
        // finish is called only on the leftward path. Moving right keeps this activity under hymn
        // 391.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn391.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
