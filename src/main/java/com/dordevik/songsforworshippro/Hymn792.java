/*
 * Shows hymn 792 on a HymnsSuperClass screen and plays its recording a fixed number of times. Play
 * creates the MediaPlayer only when the shared field is null. A completion listener counts runs in
 * the inherited playCount, restarts the song and releases the player after the final run.
 * readHymnText returns the lyrics, which onCreate searches for the title line to bold and colour
 * in hymnText. Swipes move to hymns 791 and 793.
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

public class Hymn792 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // Makes the speed control visible even if userTouched stays false and no audio starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The null check keeps one player per run sequence; the completion listener sets it
            // back to null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song792l);
                // setPlaybackParams needs API 23 (M), so older devices skip the speed settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Repeat limit checked against the shared playCount.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // Starting at playCount 1, completions at 1, 2 and 3 each increment and
                        // seek to 0, giving four plays; the fourth completion resets. If playCount
                        // is already above 4, neither branch runs and the player is not released.
                        if (playCount < trackCount) {
                            playCount++;
                            Hymn792.this.mediaPlayer.seekTo(0);
                            Hymn792.this.mediaPlayer.start();

                        } else if (playCount == trackCount) {
                            // Resetting the count and clearing the reference lets the next Play
                            // start a new four-play sequence.
                            playCount = 1;
                            Hymn792.this.mediaPlayer.release();
                            Hymn792.this.mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts a new player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The lyrics come from a raw resource separate from the audio file.
        InputStream inputStream =getResources().openRawResource(R.raw.hymn792);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // The byte-by-byte copy ends when read() returns -1; an IOException returns only the
            // bytes read so far.
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded with the default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Matcher matcher;
        // The title is used as a case-insensitive pattern; the apostrophe is literal, so the line
        // matches as written apart from case.
        String titleString = "792 - From Greenland's Icy Mountains";

        int colorD=getResources().getColor(R.color.texttitlecolor);
        // The saved title colour, or the resource default when the key is absent.
        int titleTextColor = appPrefs.getInt("last_titletextcolor",colorD);

        matcher = Pattern.compile(titleString, Pattern.CASE_INSENSITIVE).matcher(readHymnText());

        while (matcher.find()) {
            // Light or dark title colour, chosen per match from the theme.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                // Last colour span over this range, so the saved colour is the one drawn;
                // out-of-range offsets are only logged.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // Hands the fully styled text to the view.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 791 and finishes this screen.
        Intent i=new Intent(this,Hymn791.class);
        startActivity(i);
        finish();
        Log.i("TAG","Left to Right");

        // Right after startActivity and finish, so the slide animation applies to this transition.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Opens hymn 793 without finishing, so Back returns to this hymn.
        Intent i=new Intent(this,Hymn793.class);
        startActivity(i);

        Log.i("TAG","Right to Left");

        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
