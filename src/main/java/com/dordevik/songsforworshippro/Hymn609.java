/*
 * Shows hymn 609 with a styled title and plays its recording. onCreate reads the raw text, marks
 * each case-insensitive title match on the inherited hymnText with colour and bold spans, then
 * displays it. Play builds one MediaPlayer lazily and repeats it six times before releasing it.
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

public class Hymn609 extends HymnsSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback only happens once the inherited userTouched flag is set; the speed button is
        // shown either way.
        if ((userTouched)) {
            // The player is created once; later calls while it exists resume it from where it
            // stopped.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song609l);
                // setPlaybackParams exists only from API 23, so older devices skip the inherited
                // playback settings.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                MediaPlayer.OnCompletionListener myCompletionListener = new MediaPlayer.OnCompletionListener() {
                    // how many times the song is played in a row
                    int repeatCount = 6;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 6 and playCount reset to 1, completions at counts 1 to
                        // 5 rewind and replay, and the sixth completion stops, six plays in all; a
                        // count above 6 matches neither branch.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            playCount = 1;
                            // Nulling the field makes the next Play call build a fresh player.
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
        // The superclass result is discarded.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn609);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Bytes are copied one by one, then decoded by toString with the default charset; on
            // an IOException the text read so far is returned.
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

        // The escaped question mark matches literally; unescaped it would make the preceding s
        // optional.
        Pattern pattern = Pattern.compile("609 - Am I a Soldier of the Cross" + "\\?", Pattern.CASE_INSENSITIVE);
        final CharSequence hymnText = readHymnText();
        // Offsets from this fresh copy are applied to the inherited hymnText field, which the
        // local name shadows, so both must hold the same text at the same positions.
        final Matcher matcher = pattern.matcher(hymnText);
        // Check all occurrences

        while (matcher.find()) {
            // Tag Title Text
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The colour saved under last_titletextcolor, defaulting to texttitlecolor, is
                // added last over the same range as the theme colour; failures are only logged.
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
        // Opens hymn 608 and finishes this screen so it leaves the back stack.
        startActivity(new Intent(Hymn609.this, Hymn608.class));
        Hymn609.this.finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 610 without finishing, so this screen stays on the back stack.
        startActivity(new Intent(Hymn609.this, Hymn610.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
