/*
 * Displays hymn 507 with its title highlighted, plays its recording four times per session and
 * swipes to Hymn506 or Hymn508. onCreate calls readHymnText to get the raw lyrics, matches the
 * title line without regard to case, and lays color and bold spans over those offsets in the
 * inherited hymnText, then shows it in hymnTextView. Play creates the inherited mediaPlayer
 * lazily. Its completion listener uses the shared playCount to decide whether to restart the track
 * or release the player. Left and right swipes start the neighbouring hymn activities.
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

public class Hymn507 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // Shown whether or not anything plays, since it sits before the userTouched check.
        speedFab.setVisibility(View.VISIBLE);

        if(userTouched) {
            // Reusing an existing player means a repeated Play resumes the same instance.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song507l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The speed settings in playbackParams are applied only on API 23 and later,
                    // where setPlaybackParams is available.
                    mediaPlayer.setPlaybackParams(playbackParams); // API 23 onwards
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Play count after which the listener stops looping.
                    private int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Trace with playCount at 1: completions move it 1→2→3→4, and each one
                        // seeks to 0 and starts again, giving four plays in total.
                        if (playCount < lastVerse) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastVerse) {
                            // Once playCount equals 4, it is put back to 1 and the player is
                            // released and set to null, so the next Play call creates a new
                            // player.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a newly built player, or resumes one that already exists.
            mediaPlayer.start();
        }
    }

    /**
     * The superclass call's return value is ignored. The returned text is the hymn507 raw resource
     * converted with the platform default charset.
     */
    @Override
    public CharSequence readHymnText() {

        // read the text file.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn507);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // The byte-wise loop ends when read reports -1 at the end of the stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // After a read failure, whatever bytes were copied before it are still returned.
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default title color, used when the preferences hold no last_titletextcolor entry.
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Style every occurrence of the hymn title
        Matcher matcher = Pattern.compile("507 - Moment by Moment", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        // For every match, the same start/end range in hymnText gets a theme-dependent color,
        // bold, and the saved title color, in that order.
        while (matcher.find()) {
            // Search for the specified word in a specified color from colors.xml
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), // start and end point of the word
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), // start and end point of the word
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span
            }


            // Search for a specified word in a bold font 'STYLE_BOLD'
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give span

            // An out-of-range setSpan raises an exception. It is logged under this tag and the
            // remaining matches are still processed.
            try {
                // Apply the title color saved in the preferences
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE); // give it a span

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Displays hymnText after styling. If nothing matched, it appears without the title spans.
        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View v) {
        // Left to Right Intent
        super.onLeftToRight(v);
        startActivity(new Intent(Hymn507.this, Hymn506.class));
        // finish removes this screen so the back stack does not grow when moving backwards.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        // Right to Left Intent
        super.onRightToLeft(v);
        // Forward navigation keeps this activity alive underneath Hymn508.
        startActivity(new Intent(Hymn507.this, Hymn508.class));
        Log.i("TAG", "Right to Left");

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
