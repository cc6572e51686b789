/*
 * Shows hymn 48 with a styled title, a repeating audio track and swipe links to its neighbours.
 * onCreate finds the title line case-insensitively in the raw text, adds color and bold spans to
 * the inherited hymnText at those offsets, and then shows it. Play keeps one MediaPlayer in the
 * shared mediaPlayer field. Its completion listener counts repeats in playCount and releases the
 * player after the last one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn48 extends HymnsSuperClass {


    /**
     * Does nothing to the player unless userTouched is set. A live player is reused, so later taps
     * call start on the same instance rather than building another.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn48.this, R.raw.song48l);
                // setPlaybackParams exists only from API 23, so older devices skip playbackParams.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1, the completions at 1 and 2 raise it and replay. The
                    // completion at 3 resets it to 1 and nulls the field, so the next Play builds
                    // a new player; the track plays three times in all.
                    int lastTrackNumber =3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(playCount < lastTrackNumber){
                            playCount++;
                            // Seek to start, then start the next iteration
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if(playCount == lastTrackNumber){
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    /**
     * Copies the raw resource byte by byte and decodes it with the platform default charset. On
     * IOException the trace is printed and the bytes read so far are returned, which may be none.
     * The value from super.readHymnText is dropped.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream inputStream;
        inputStream = getResources().openRawResource(R.raw.hymn48);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int x;
            while ((x = inputStream.read()) != (-1)) {
                byteArrayOutputStream.write(x);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeColor = getResources().getColor(R.color.texttitlecolor);
        int lastThemeColor = appPrefs.getInt("last_titletextcolor", themeColor);


        Pattern pattern = Pattern.compile("048 - Softly Now the Light of Day",Pattern.CASE_INSENSITIVE);
        // Offsets come from a fresh copy of the text, but the spans go on hymnText, so both must
        // hold the same characters at the same positions.
        Matcher  matcher = pattern.matcher(readHymnText());
        while (matcher.find()){

            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
           }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Adds the saved preference color over the same range. A failing setSpan is logged
                // and the loop goes on to the next match.
                hymnText.setSpan(new ForegroundColorSpan(lastThemeColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    /**
     * Opens Hymn47 and finishes this screen, so Back will not return here.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intent = new Intent(Hymn48.this, Hymn47.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens Hymn49 without calling finish, so this screen stays below it on the back stack.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intent = new Intent(Hymn48.this, Hymn49.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
