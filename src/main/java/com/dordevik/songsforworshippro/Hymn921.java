/*
 * Shows hymn 921 as a screen built on HymnsSuperClass. onCreate loads the hymn's raw text through
 * readHymnText, marks each case-insensitive match of the title in hymnText with color and bold
 * spans, and hands the result to hymnTextView. Play builds a MediaPlayer for the matching
 * recording when needed and replays it, counting with the inherited playCount field, until the
 * count reaches three; then it releases the player. Swipes move to hymn 920 or 922 with slide
 * animations, and only the backward swipe finishes this screen.
 */
package com.dordevik.songsforworshippro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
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

public class Hymn921 extends HymnsSuperClass {
    /**
     * Nothing plays unless userTouched is set, though the speed button is shown either way. A
     * non-null mediaPlayer is reused, so a later tap resumes the same player instead of building
     * another.
     */
    @SuppressLint("NewApi")
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song921l);
                // Playback params need API 23, which is why NewApi lint is silenced; below that
                // level none are applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount is 1 when playback begins, completions raise it to 2 and then 3
                    // with a replay after each, and the third completion releases the player, so
                    // the track plays three times in all.
                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < trackCount) {
                            playCount += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == trackCount) {
                            // Resetting the count to 1 and nulling mediaPlayer lets the next Play
                            // call build a fresh player and count from the start again.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the newly built player or resumes the one kept from an earlier call.
            mediaPlayer.start();
        }
    }

    /**
     * Calls the inherited readHymnText and drops its result. It then returns the bytes of raw
     * resource hymn921, decoded with the platform default charset.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn921);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Copies one byte per read until -1 marks the end of the stream.
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the trace is printed and the bytes copied so far are still returned,
            // which may be an empty string.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();

    }

    /**
     * Match offsets come from a fresh readHymnText call but are applied to hymnText, so both must
     * hold the same text for the spans to land on the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before any inherited field used below, such as appPrefs, themeHelper or hymnText,
        // is read.
        super.onCreate(savedInstanceState);

        int titlecolor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to texttitlecolor when appPrefs holds no saved last_titletextcolor.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", titlecolor);

        //Set highlight title
        Pattern pat = Pattern.compile("921 - Christ, our Mighty Captain", Pattern.CASE_INSENSITIVE);
        // Every match is styled, so a title that appears twice gets both copies highlighted.
        Matcher matcher = pat.matcher(readHymnText());
        while (matcher.find()) {
            // nightmode change title to different color
            if (themeHelper.isDarkMode()) {
                // nightmode
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the title also takes the
            // span.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A third color span over the same range carries the color from preferences. Any
                // exception it raises is only logged, so the text is still shown.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }
        // Runs after the loop, so the view gets hymnText with every span, or with none when the
        // title never matched.
        hymnTextView.setText(hymnText);
    }

    /**
     * The backward swipe opens Hymn920 and finishes this screen, so it leaves the back stack. The
     * slide animation is set after startActivity and finish so that it applies to this switch.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn921.this, Hymn920.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // The forward swipe opens Hymn922 without finishing, so Back returns to this screen.
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn921.this, Hymn922.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }


}
