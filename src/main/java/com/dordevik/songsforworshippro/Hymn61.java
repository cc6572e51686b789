/*
 * Shows hymn 61 with its title highlighted and plays its recording on demand. onCreate loads the
 * raw hymn text, finds every case-insensitive title match and adds theme colour, bold and saved
 * colour spans to the inherited hymnText, which then fills hymnTextView. Play keeps one lazily
 * built MediaPlayer and loops it four times before releasing it.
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

public class Hymn61 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without the inherited userTouched flag nothing plays, though the speed button still
        // appears.
        if ((userTouched)) {
            // Built only while no player exists; otherwise the existing one is simply started
            // again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song61l);
                // Playback parameters can only be applied from API 23 onward.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                MediaPlayer.OnCompletionListener myCompletionListener = new MediaPlayer.OnCompletionListener() {
                    // how many times the song is played in a row
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example with repeatCount 4: from playCount 1, completions at 1, 2 and 3
                        // rewind and restart, and the fourth completion resets to 1 and releases;
                        // a count above 4 hits neither branch and the player is left as is.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // Releasing and nulling lets the next Play call create a new player.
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
        // The superclass call's return value is ignored.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn61);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Reads a byte at a time into the buffer; after an IOException the bytes gathered so
            // far, possibly none, are still decoded and returned.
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

        // Nothing in this title needs escaping; the exclamation mark is literal in a regex.
        Pattern pattern = Pattern.compile("061 - God Is Here!", Pattern.CASE_INSENSITIVE);
        final CharSequence text = readHymnText();
        // Matches are found in this fresh copy but spans go onto the inherited hymnText field, so
        // the two must line up character for character.
        final Matcher matcher = pattern.matcher(text);
        // Check all occurrences

        while (matcher.find()) {
            // Tag Title Text
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold and both colour spans share one range; INCLUSIVE_INCLUSIVE lets them grow over
            // text inserted at either edge.
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The colour stored under last_titletextcolor, or texttitlecolor when unset, is
                // layered last; any exception is logged and skipped.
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
        // Opens hymn 60 and finishes this screen.
        startActivity(new Intent(Hymn61.this, Hymn60.class));
        Hymn61.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 62 but keeps this screen on the back stack.
        startActivity(new Intent(Hymn61.this, Hymn62.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
