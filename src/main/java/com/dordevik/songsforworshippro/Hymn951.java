/*
 * Shows hymn 951 as an activity. onCreate reads the lyrics through readHymnText, finds the title
 * in that text, styles that range of hymnText and shows the result in hymnTextView. Play builds
 * one MediaPlayer for the song only when the field is null, and its completion listener repeats it
 * using the shared playCount before releasing it. Swipes open hymns 950 and 952, and only the
 * backward swipe finishes this screen.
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

public class Hymn951 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button is shown on every tap, even when userTouched is false and nothing is
        // played.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            // An existing player is kept and resumed, so repeated taps never stack up players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song951l);
                // setPlaybackParams is API 23 and later only, so older devices ignore the chosen
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the song until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If playCount begins at 1, completions step it through 2, 3, 4 and 5, and the
                    // fifth completion releases the player, giving five plays in total.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount < repeatCount) {
                            playCount++;
                            Hymn951.this.mediaPlayer.seekTo(0);
                            Hymn951.this.mediaPlayer.start();

                        } else if (playCount == repeatCount) {
                            // Setting the count back to 1 and nulling the field let the next Play
                            // start fresh. A count beyond repeatCount matches neither branch and
                            // leaves the player unreleased.
                            playCount = 1;
                            Hymn951.this.mediaPlayer.release();
                            Hymn951.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    public CharSequence readHymnText() {
        // The superclass return value is discarded in favour of this resource's contents.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn951);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads byte by byte, and -1 from read() marks the end of the stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // An IOException stops the copy, and the bytes collected up to then, possibly none,
            // are returned.
            e.printStackTrace();
        }

        // The bytes are turned into text with the default charset, which is UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        // Preferences supply the chosen title colour, and the texttitlecolor resource is used if
        // none is saved.
        int titleTextColor = appPrefs.getInt("last_titletextcolor", defaultValue);

        // Highlight the hymn title
        Pattern pattern = Pattern.compile("951 - Fill me With Thy Spirit, Lord", Pattern.CASE_INSENSITIVE);
        // The offsets found in this new read are used on hymnText, so both must hold exactly the
        // same text.
        Matcher matcher = pattern.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // As the last colour span on this range, the user's colour is drawn over the theme
                // colour.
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
        // The backward swipe goes to hymn 950 and finishes this screen, so it leaves the back
        // stack.
        Intent intent = new Intent(this, Hymn950.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        // The slide works because it is requested right after startActivity and finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // This screen stays under hymn 952 after the forward swipe, so Back returns here.
        Intent intent = new Intent(this, Hymn952.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
