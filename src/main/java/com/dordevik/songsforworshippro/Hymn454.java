/*
 * Shows hymn 454 and plays its tune, as one of the hymn screens that are linked by swipes. On
 * create, the raw text resource is read whole into a string, and every case-insensitive match of
 * the title gets colour and bold spans on the shared hymnText. hymnText is then set on
 * hymnTextView. Play builds the MediaPlayer on demand, repeats it using the shared playCount, and
 * releases it when the count runs out. Swipes lead to hymn 453 or 455.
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

public class Hymn454 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The null check keeps a single player; once the repeats end it is released and
            // nulled, so the next tap starts over.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song454l);
                // Speed parameters are applied only where the platform supports them, from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, the tune plays twice: the first completion steps the count
                    // to 2 and replays, and the second resets the count to 1 and releases the
                    // player.
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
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

    @Override
    public CharSequence readHymnText() {
        // The superclass call's result is dropped; the hymn text is read below.
        super.readHymnText();
        InputStream inputStream = getResources()
                .openRawResource(R.raw.hymn454);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The bytes are decoded with the platform default charset. If reading fails partway, only
        // the bytes read so far come back.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int titleColor = getResources().getColor(R.color.texttitlecolor);

// Highlight title

        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titleColor);
        //apply last selected text title color

        Pattern titleTextpattern = Pattern.compile("454 - Don't You See My Jesus Coming",
                Pattern.CASE_INSENSITIVE);
        // The apostrophe in the title is a straight quote, so a curly quote in the text would not
        // match. Any match offsets index hymnText, which must hold this same text.
        Matcher matcherTitletext = titleTextpattern.matcher(readHymnText());

        while (matcherTitletext.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcherTitletext.start(),
                    matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //apply last selected text title color if exists other wise use default color
            try {
                // The saved colour span is added last, so it shows over the theme colour. It falls
                // back to texttitlecolor when nothing has been saved.
                hymnText.setSpan(new ForegroundColorSpan(last_titletextcolor), matcherTitletext.start(),
                        matcherTitletext.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));

            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent startAppActivity = new Intent(Hymn454.this, Hymn453.class);
        startActivity(startAppActivity);
        // Moving back to hymn 453 finishes this screen.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Moving forward keeps this screen on the back stack, so back from hymn 455 returns to it.
        Intent startAppActivity = new Intent(Hymn454.this, Hymn455.class);
        startActivity(startAppActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
