/*
 * Displays hymn 610 and plays its audio. onCreate reads the hymn's raw resource, tags each
 * case-insensitive occurrence of the title on the inherited hymnText with colour and bold spans
 * and sets it on hymnTextView. Play lazily creates a single MediaPlayer, replays it three times in
 * all and then releases it.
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

public class Hymn610 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Only acts after the inherited userTouched flag is set; the speed button is shown
        // regardless.
        if ((userTouched)) {
            // A player is made only when none exists; repeated taps just start the current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song610l);
                // The playback settings are applied only on API 23 and above, where
                // setPlaybackParams exists.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                MediaPlayer.OnCompletionListener myCompletionListener = new MediaPlayer.OnCompletionListener() {
                    // how many times the song is played in a row
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3 and playCount at 1, the first two completions rewind
                        // and replay and the third resets playCount and releases, three plays
                        // total; a count above 3 matches neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // A null field tells the next Play call to build a fresh player.
                            mediaPlayer.release();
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
        // Whatever the superclass returns is dropped.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn610);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Bytes are copied singly and decoded once by toString using the default charset; if
            // reading throws, the partial text is returned.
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

        // The title contains no regex metacharacters, so it matches as plain text.
        Pattern pattern = Pattern.compile("610 - Stand Like the Brave", Pattern.CASE_INSENSITIVE);
        final CharSequence hymnText = readHymnText();
        // This local copy shadows the inherited hymnText field; spans use offsets from it but go
        // onto the field, so both must hold identical text.
        final Matcher matcher = pattern.matcher(hymnText);
        // Check all occurrences

        while (matcher.find()) {
            // Tag Title Text
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // All three spans cover the same match range and, being INCLUSIVE_INCLUSIVE, extend
            // over text inserted at their edges.
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The user colour from last_titletextcolor, falling back to texttitlecolor, is
                // added after the theme colour; errors are just logged.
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
        // Opens hymn 609 and finishes this screen.
        startActivity(new Intent(Hymn610.this, Hymn609.class));
        Hymn610.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 611 while leaving this screen on the back stack.
        startActivity(new Intent(Hymn610.this, Hymn611.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
