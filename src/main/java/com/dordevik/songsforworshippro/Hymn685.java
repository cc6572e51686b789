/*
 * Displays hymn 685. onCreate reads the raw lyric resource through readHymnText, styles each
 * occurrence of the title with colour and bold spans on the inherited hymnText, and then shows it
 * in hymnTextView. Play builds one MediaPlayer for the song when it is needed, and its completion
 * listener releases that player so the next tap starts fresh. Swipes open hymns 684 and 686.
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

public class Hymn685 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // A non-null player is reused, so a second tap resumes it instead of creating another.
            if (mediaPlayer == null) {
                // Create the MediaPlayer instance
                mediaPlayer = MediaPlayer.create(this, R.raw.song685);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int playTimes = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        int loopLimit = playTimes;

                        // With playTimes at 1, a playCount of 0 replays the song once and becomes
                        // 1, a playCount of 1 releases the player, and a count above 1 matches
                        // neither branch.
                        if (playCount < loopLimit) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();    //Loop the song
                        } else if (playCount == loopLimit) {
                            playCount = 1;
                            // Nulling the field after release makes the next Play call create a
                            // new player.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // Start the player
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();

        InputStream inputStream = getResources().openRawResource(R.raw.hymn685);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // Copies the stream byte by byte into memory. On IOException the bytes read so far are
            // still returned.
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the bytes with the platform default charset.
        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because hymnText, hymnTextView, appPrefs and themeHelper are
        // inherited fields.
        super.onCreate(savedInstanceState);

        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // Falls back to the texttitlecolor resource when no colour has been saved under this key.
        final int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultColor);

        Pattern p = Pattern.compile("685 - Cause Me to Hear", Pattern.CASE_INSENSITIVE);
        // Offsets found in a freshly read copy of the text are used as span bounds on hymnText.
        Matcher matcher = p.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Added after the theme colour span, over the same range.
                hymnText.setSpan(new ForegroundColorSpan(titleTextColor), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);

    }


    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // finish replaces this screen with hymn 684 instead of stacking it.
        startActivity(new Intent(this, Hymn684.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // There is no finish here, so this screen stays on the back stack under hymn 686.
        startActivity(new Intent(this, Hymn686.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
