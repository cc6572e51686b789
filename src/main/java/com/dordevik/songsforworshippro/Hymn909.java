/*
 * Shows hymn 909 as styled text and plays its recording. onCreate reads the raw text through
 * readHymnText, finds each case-insensitive match of the title, and adds theme color, bold and
 * saved color spans at those offsets to the inherited hymnText before showing it. Play creates one
 * MediaPlayer on demand in the shared mediaPlayer field and releases it after a single play
 * tracked by the shared playCount counter. Swipe handlers open hymn 908 or 910.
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

public class Hymn909 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed control is shown whether or not the userTouched check lets playback go on.
        this.speedFab.setVisibility(View.VISIBLE);
        if (!userTouched) return;
        // A player is built only if none exists; otherwise the current one resumes.
        if (mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(this, R.raw.song909);
            // Speed and pitch parameters can be applied only from API 23 (M).
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the song until it has played repeatCount times, then releases the player
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                int repeatCount = 1;
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With repeatCount 1 and playCount at its reset value of 1, the first
                    // completion takes the second branch and releases the player, so the track
                    // plays once. A playCount of 0 would give one replay first.
                    if (playCount < repeatCount){
                        playCount++;
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else if (playCount == repeatCount){
                        playCount = 1;
                        mediaPlayer.release();
                        // Nulling the field makes the next Play build a new player.
                        mediaPlayer = null;
                    }
                }
            });
        }
        mediaPlayer.start();
    }
    // Reading the raw text file
    @Override
    public CharSequence readHymnText() {
        // The superclass result is unused; the hymn909 resource supplies the text.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn909);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                // Copies bytes singly until read reports -1.
                int readByte = inputStream.read();
                if (readByte == -1) {
                    break;
                }
                byteArrayOutputStream.write(readByte);
            }
            inputStream.close();
        } catch (IOException e) {
            // On a read error the partial text read so far is returned.
            e.printStackTrace();
        }
        // Decoded with the default charset; an empty resource means no title spans.
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title color, or the resource color when none is stored.
        int titleTextColor = this.appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);
        // Case is ignored. Offsets from the raw text are applied to hymnText, so both
        // must be identical.
        Matcher matcher = Pattern.compile("909 - Goodbye Chorus", Pattern.CASE_INSENSITIVE).matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                this.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            this.hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added last on the same range, so this saved color is drawn over the theme color.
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
        startActivity(new Intent(this, Hymn908.class));
        // The previous hymn opens and this activity finishes, leaving the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        // Must run straight after startActivity and finish for the slide to apply.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    public void onRightToLeft(View v){
        super.onRightToLeft(v);
        // Not finished, so Back from hymn 910 returns here.
        startActivity(new Intent(this, Hymn910.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
