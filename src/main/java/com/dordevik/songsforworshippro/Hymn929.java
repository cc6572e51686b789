/*
 * Shows hymn 929 as a screen built on HymnsSuperClass. onCreate reads the raw text through
 * readHymnText, locates the title line, and styles that range of the inherited hymnText with theme
 * colour, bold and a saved colour before showing it in hymnTextView. Play builds a single
 * MediaPlayer for the hymn's audio on first use, and its completion listener loops the clip for
 * the verse total and then frees it. The swipe handlers move to Hymn928 or Hymn930.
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

public class Hymn929 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button becomes visible on each tap, even if playback is skipped because
        // userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created only when the field is null, so later taps reuse it and a
            // released player is rebuilt.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song929l);
                // Playback parameters can only be applied from API 23 (M) upward.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(this.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, completions at 1 and 2 bump it and replay, and the
                    // completion at 3 resets it to 1 and releases the player, giving three plays.
                    // A count above 3 hits neither branch and the player stays.
                    int lastTrack = 3;
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < lastTrack) {
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if  (playCount == lastTrack) {
                            playCount = 1;
                            mediaPlayer.release();
                            // Setting the field to null marks the player as gone, so Play creates
                            // a new one.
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
        // The superclass return value is dropped and replaced by this resource's text.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn929);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // The byte-by-byte copy ends when read() reports -1.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // After an IOException, the text read so far, which may be empty, is still returned.
            e.printStackTrace();
        }
        // Uses the platform default charset to turn the bytes into text.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // The title colour resource is the default when no colour has been saved.
        final int lastTextColor = appPrefs.getInt("last_titletextcolor", titleColor);
        Pattern p = Pattern.compile("929 - Follow On", Pattern.CASE_INSENSITIVE);
        // The ranges are taken from a new read of the text but set on hymnText, so the two must
        // match character for character. Case folding covers ASCII letters only.
        Matcher m = p.matcher(readHymnText());
        while (m.find()){
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // Inclusive-inclusive spans also cover text later inserted at either edge.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try{
                // Stacked after the theme colour on the same range; errors are logged and the next
                // match is still processed.
                hymnText.setSpan(new ForegroundColorSpan(lastTextColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception ignored){
                Log.e("TAG-titile text", String.valueOf(ignored));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn929.this, Hymn928.class);
        startActivity(intent);
        // The finish drops this screen, so Back from Hymn928 does not come back here.
        finish();
        Log.i("TAG", "Left to Right");
        // Must follow startActivity or finish to set this switch's animation.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen is kept on the back stack beneath Hymn930, since finish() is not called.
        Intent intent = new Intent(Hymn929.this, Hymn930.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
