/*
 * Shows hymn 140. onCreate rereads the raw text and styles matches in the inherited hymnText
 * before setting it on hymnTextView: every title match is coloured and bolded, and every
 * case-insensitive match of "Last" is coloured and set in bold italic. The left-to-right and
 * right-to-left callbacks lead to Hymn139 or Hymn141. Play loops the song until the inherited
 * playCount reaches six, then releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn140 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Each call opens and fully reads the resource again; onCreate calls this twice, once per
        // pattern.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn140);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int ct = 0;
            while ((ct = inputStream.read()) != -1)
                byteArrayOutputStream.write(ct);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset; after an IOException the partial bytes are
        // returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource when no colour is stored under this key.
        final int lastPicked_title_text = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

        //making the hymn`s Title bold
        Pattern titlePattern = Pattern.compile("140 - Thou Didst Leave Thy Throne", Pattern.CASE_INSENSITIVE);
        // The title string is used as a regex; its hyphen and spaces are literal outside brackets,
        // so it matches the title as written, in any letter case.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                hymnText.setSpan(new ForegroundColorSpan(lastPicked_title_text), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }


        //Making `Last` stand out a bit

        Pattern patternLast = Pattern.compile("Last", Pattern.CASE_INSENSITIVE);
        // This is plain substring matching, so "Last" would also match the "last" inside a word
        // such as "everlasting", and each match gets the same styling.
        final Matcher matcherMain = patternLast.matcher(readHymnText());

        while (matcherMain.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherMain.start(), matcherMain.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherMain.start(), matcherMain.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // BOLD_ITALIC sets these words apart from the title, which only gets BOLD.
            hymnText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD_ITALIC), matcherMain.start(), matcherMain.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // The picked colour is added after the theme colour span, over the same range.
                hymnText.setSpan(new ForegroundColorSpan(lastPicked_title_text), matcherMain.start(), matcherMain.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

            try {
                hymnText.setSpan(new ForegroundColorSpan(lastPicked_title_text), matcherMain.start(), matcherMain.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        // Set once, after both loops, so the view receives every span.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this,Hymn139.class);
        startActivity(intent);
        // finish() removes this screen when going back; the forward callback leaves it on the back
        // stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent intent = new Intent(this, Hymn141.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song140l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed settings need API 23 or later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 6;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from playCount 1, each completion raises it by one and replays,
                        // up to 6. The song plays six times before the equal branch resets the
                        // count to 1 and frees the player.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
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
}
