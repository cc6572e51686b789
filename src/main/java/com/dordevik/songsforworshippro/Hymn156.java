/*
 * Shows hymn 156 as an activity. onCreate loads the raw text through readHymnText, locates the
 * title with a case-insensitive pattern, and applies color and bold spans to hymnText before
 * showing it in hymnTextView. Play creates one MediaPlayer for the tune when none exists and
 * replays it after each completion until playCount reaches three, then releases it and resets
 * playCount to 1. Swiping opens Hymn155 or Hymn157 with a slide animation, and only the
 * left-to-right swipe finishes this activity.
 */
package com.dordevik.songsforworshippro;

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

public class Hymn156 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        //show FAB
        speedFab.setVisibility(View.VISIBLE);

        // Playback is gated on userTouched; the speed FAB is made visible before this check.
        if (userTouched) {

            // Only a missing player is rebuilt, so a second tap reuses the current one instead of
            // stacking new players.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song156l);

                // playback speed needs Android M or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mediaPlayer.setPlaybackParams(playbackParams);

                // Starting from playCount 1, completions raise it to 2 and then 3 with a restart
                // each time, and the completion at 3 releases the player, giving three passes of
                // the track.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int verseCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (playCount < verseCount) {

                            playCount++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == verseCount) {

                            // Back to 1 so the next full run counts its passes from the start;
                            // nulling the field makes Play create a new player.
                            playCount = 1;

                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }

            // Begins playback on a new player or resumes the one kept from an earlier tap.
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {

        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn156);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;

        try {

            // Copies the resource byte by byte; read returns -1 once the stream is exhausted.
            i = inputStream.read();

            while (i != -1) {

                byteArrayOutputStream.write(i);

                i = inputStream.read();

            }

            inputStream.close();

        } catch (IOException e) {

            e.printStackTrace();

        }

        // Converted with the platform default charset; if reading fails part way, the bytes
        // gathered so far form the result.
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //add a patter matcher to modify the title of the hymn
        Pattern p = Pattern.compile("156 - O Sacred Head Now Wounded", Pattern.CASE_INSENSITIVE);
        // Offsets found in this string are applied to hymnText, so the two must contain identical
        // text.
        Matcher m = p.matcher(readHymnText());

        //use user's last selected text color for song titles
        int defaultTextColor = getResources().getColor(R.color.texttitlecolor);
        // The stored title color is used when present, otherwise the theme title color.
        int userSelectedTitleColor = appPrefs.getInt("last_titletextcolor", defaultTextColor);

        // For each title match, a theme color, bold and the user color are stacked; the inclusive
        // flags also cover text later inserted at the match edges.
        while (m.find()) {

            if (themeHelper.isDarkMode())

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//title color in dark mode

            else

                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            //apply the user's selected color for song titles.
            try {

                // Set after the theme color on the same range, so it is layered above it.
                hymnText.setSpan(new ForegroundColorSpan(userSelectedTitleColor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }catch (Exception e){

                Log.e("TAG-titile text", String.valueOf(e));

            }

        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);

        // Goes back to hymn 155 and finishes this activity, so it leaves the back stack.
        startActivity(new Intent(this, Hymn155.class));

        finish();

        Log.i("TAG", "Left to Right");
        // Placed after the activity switch so the left slide is used instead of the default
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View view) {

        super.onRightToLeft(view);

        // Forward to hymn 157; without finish this screen remains underneath.
        startActivity(new Intent(this, Hymn157.class));

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
