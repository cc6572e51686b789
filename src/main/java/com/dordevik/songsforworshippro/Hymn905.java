/*
 * Shows hymn 905 as styled text and plays its recording. When the activity starts, onCreate reads
 * the raw text resource through readHymnText, finds each case-insensitive match of the title, and
 * adds color and bold spans at those offsets to the inherited hymnText before putting it in the
 * text view. Play builds one MediaPlayer on first use, keeps it in the shared mediaPlayer field,
 * and repeats the track using the shared playCount counter. Swipe handlers open hymn 904 or 906
 * with a slide animation.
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

public class Hymn905 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed control is shown on every call, even when the userTouched check below stops
        // playback.
        this.speedFab.setVisibility(View.VISIBLE);
        if (!userTouched) return;
        // A player is built only when none exists; otherwise the existing one is started again,
        // resuming where it paused.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song905l);
            // setPlaybackParams exists from API 23 (M), so older devices play at the normal rate.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the song until it has played repeatCount times, then releases the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                int repeatCount = 3;
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With playCount at 1 and repeatCount 3, the first two completions step it to
                    // 2 and 3 with a replay each, and the third resets it to 1 and releases, so
                    // the track plays three times. If playCount is above repeatCount, neither
                    // branch runs and the player is kept.
                    if (playCount < repeatCount){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount == repeatCount){
                        playCount = 1;
                        mediaPlayer.release();
                        // Clearing the field makes the next Play call build a fresh player rather
                        // than start a released one.
                        mediaPlayer = null;
                    }
                }
            });
        }
        mediaPlayer.start();
    }
    @Override
    public CharSequence readHymnText() {
        // The superclass result is not used; the text comes from this hymn's raw resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn905);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                // read returns one byte at a time and -1 at the end of the stream.
                int readByte = inputStream.read();
                if (readByte == -1) {
                    break;
                }
                byteArrayOutputStream.write(readByte);
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the bytes read so far are still returned, so the text may be cut
            // short.
            e.printStackTrace();
        }
        // Bytes are decoded with the platform default charset; an empty resource gives an empty
        // string and no title match.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback used when no title color has been saved under the preference key.
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int titleTextColor = this.appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // Case is ignored. The offsets found in the raw text are applied to hymnText,
        // so both must hold the same characters.
        Matcher matcher = Pattern.compile("905 - There is Healing at the Fountain", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // SPAN_INCLUSIVE_INCLUSIVE makes the span grow with text typed at either
                // edge.
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme color over the same range, so when it succeeds this saved
                // color is drawn over the theme one.
                this.hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        this.hymnTextView.setText(this.hymnText);
    }
    @Override
    public void onLeftToRight(View v){
        super.onLeftToRight(v);
        // Opens the previous hymn and finishes this one, so it does not stay on the back stack.
        startActivity(new Intent(this, Hymn904.class));
        finish();
        Log.i("TAG", "Left to Right");
        // Called straight after startActivity and finish so the slide applies to this switch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // Unlike the left swipe this activity is not finished, so Back returns to it.
        startActivity(new Intent(this, Hymn906.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
