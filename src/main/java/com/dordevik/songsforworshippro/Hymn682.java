/*
 * Renders hymn 682's lyrics with an emphasized title and plays its audio, as a subclass of
 * HymnsSuperClass. readHymnText decodes a raw resource; onCreate searches that text for the title
 * and adds theme, bold and user-color spans to the shared hymnText, then shows it. Play creates
 * the shared mediaPlayer on demand, and its listener keeps the play count in playCount and
 * releases the player once it reaches TRACK_COUNT. Swipes lead to Hymn681 and Hymn683.
 */
package com.dordevik.songsforworshippro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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

public class Hymn682 extends HymnsSuperClass {

    /**
     * Shows the speed button and, once userTouched is set, creates the player if the field is
     * null, or else calls start on the existing one.
     */
    @SuppressLint("NewApi")
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song682);
                // Playback params, such as speed, can only be set from API 23 (M); older devices
                // play at the default rate.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // With playCount at 1, the first completion meets 1 == 1, resets the count,
                // releases the player and nulls the field, so the track plays once per tap.
                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    int TRACK_COUNT = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // replay until the track has been heard TRACK_COUNT times
                        if (playCount < TRACK_COUNT) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == TRACK_COUNT) {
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
        // Discards the superclass result, then reads the raw resource byte by byte until -1 and
        // decodes it with the default charset. On an IOException the partial bytes are returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn682);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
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

        //title color chosen by the user, falling back to the default title color
        int defaultColor =  getResources().getColor(R.color.texttitlecolor);
        int color = appPrefs.getInt("last_titletextcolor", defaultColor);

        //set title bold and colored
        Pattern ITEM =
                Pattern.compile("682 - As You Have Promised, Lord",
                        Pattern.CASE_INSENSITIVE);

        // The title is a regex, not a literal, so characters such as '(' or '.' added to it need
        // quoting. "682 - As You Have Promised, Lord" is 32 characters, spanning 0 to 32 when it
        // leads the text. Offsets only fit if hymnText holds this same text.
        Matcher matcher = ITEM.matcher(readHymnText());
        while (matcher.find()) {

            // The user color span added further down covers the same range and is applied after
            // this theme color.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the title takes on
            // the style too.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {

                hymnText.setSpan(new ForegroundColorSpan(color),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // This activity finishes on going back; the animation override follows startActivity and
        // finish so that it applies to this switch.
        startActivity(new Intent(this, Hymn681.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn683.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
