/*
 * Displays hymn 613 with a highlighted title and plays its recording. onCreate reads the hymn's
 * raw text, styles every case-insensitive title match on the inherited hymnText with colour and
 * bold spans, and puts the result in hymnTextView. Play creates a single MediaPlayer on demand,
 * plays it four times and then releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn613 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until the inherited userTouched flag is set; the speed button appears
        // regardless.
        if ((userTouched)) {
            // The player is made once; while it exists, Play only starts it again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song613l);
                // setPlaybackParams is available from API 23, so the settings apply only there.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                MediaPlayer.OnCompletionListener myCompletionListener = new MediaPlayer.OnCompletionListener() {
                    // how many times the song is played in a row
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example with repeatCount 4: starting from playCount 1, three completions
                        // rewind and replay, and the fourth resets the count and releases, giving
                        // four plays; a count above 4 triggers neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Clearing the field makes the next Play call build a fresh player.
                            mediaPlayer = null;
                        }
                    }
                };
                mediaPlayer.setOnCompletionListener(myCompletionListener);
            }
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        int i;
        // The superclass result is ignored.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn613);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Bytes go into the buffer one at a time and are decoded with the default charset; an
            // IOException leaves whatever was read as the result.
            while ((i = inputStream.read()) != -1)
                bos.write(i);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colour = getResources().getColor(R.color.texttitlecolor);
        int saved_title_color = appPrefs.getInt("last_titletextcolor", colour);

        // The title has no regex metacharacters and matches as plain text.
        Pattern pattern = Pattern.compile("613 - Fight the Good Fight", Pattern.CASE_INSENSITIVE);
        final CharSequence hymnText = readHymnText();
        // This local shadows the inherited hymnText field; its match offsets are used on the
        // field, so the two texts must be identical.
        final Matcher matcher = pattern.matcher(hymnText);
        // Check all occurrences

        while (matcher.find()) {
            // Tag Title Text
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Each span covers the match and, as INCLUSIVE_INCLUSIVE, grows over text added at
            // either edge.
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The colour saved as last_titletextcolor, defaulting to texttitlecolor, goes on
                // last over the theme colour; exceptions are only logged.
                this.hymnText.setSpan(new ForegroundColorSpan(saved_title_color), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(this.hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 612 and finishes this screen.
        startActivity(new Intent(Hymn613.this, Hymn612.class));
        Hymn613.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 614 while leaving this screen on the back stack.
        startActivity(new Intent(Hymn613.this, Hymn614.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
