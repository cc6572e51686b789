/*
 * Shows hymn 391. The lyrics come from a raw resource, the title line is found case-insensitively
 * and made bold and coloured, and the styled text is displayed. Play lazily creates a MediaPlayer
 * whose completion listener replays the song up to a limit of four, counting with the shared
 * playCount field. Swipes lead to hymns 390 and 392.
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

public class Hymn391 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // Shown on every call. The rest of the method runs only once userTouched is set.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // A player is built only if none exists, so a second tap during playback reuses
                // the current one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song391l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applied only on API 23 and later, since setPlaybackParams is not available
                    // below that.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, completions one, two and three raise it to 4 and restart.
                    // The fourth completion releases the player, so there are four plays. A count
                    // already above 4 would match neither branch.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayerr) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            // Resetting and nulling here prepares the next Play call to create and
                            // count a new player from 1.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a freshly created player or resumes one that was paused.
            mediaPlayer.start();
        }
    }
    
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn391);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int i;
        try {
            // The stream is read until -1. On an IOException, the text read so far is returned.
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Converted with the platform default charset.
        return outputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleColor = getResources().getColor(R.color.texttitlecolor);
        // The saved title colour, falling back to the resource value when nothing is stored.
        int lastTitleColor = appPrefs.getInt("last_titletextcolor", titleColor);

        CharSequence originalText = readHymnText();

        // Case-insensitive, so a title line written in another case is styled too.
        Pattern pattern_a = Pattern.compile("391 - Welcome, Welcome, Day of Rest",Pattern.CASE_INSENSITIVE);
        Matcher matcher_a = pattern_a.matcher(originalText);
        // Offsets from originalText are reused on hymnText, so both must contain the title at the
        // same positions.
        while (matcher_a.find()) {

            //general change
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            //user selected change
            try {
                // Added after the theme colour on the same range, so the saved user colour is the
                // visible one. Only this call is guarded against exceptions.
                hymnText.setSpan(new ForegroundColorSpan(lastTitleColor), matcher_a.start(), matcher_a.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        startActivity(new Intent(this, Hymn390.class));
        // This leftward handler finishes the activity; the rightward one does not.
        finish();
        Log.i("TAG","Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        startActivity(new Intent(this, Hymn392.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
