/*
 * Shows hymn 457 with a highlighted title and plays its tune, as part of the hymn screens
 * navigated by swipes. The raw text resource is read whole into a string, and every
 * case-insensitive match of the title line gets colour and bold spans on the shared hymnText. That
 * text is then set on hymnTextView. Play builds a MediaPlayer only when needed, replays it a fixed
 * number of times using the shared playCount, and then releases it. Swipes lead to hymn 456 or
 * 458.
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

public class Hymn457 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created once and reused until the last repeat releases it and sets the
            // field back to null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song457l);
                // Playback speed can be set only from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, the tune plays 4 times: the count rises 1→2→3→4 with a
                    // replay each time, then resets to 1 as the player is released.
                    int repeatCount = 4;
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
        // The superclass result is thrown away; the raw resource is read instead.
        super.readHymnText();
        InputStream inputStream = getResources()
                .openRawResource(R.raw.hymn457);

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


        // The text is decoded with the default charset. On an IOException, only the bytes read
        // before the error are returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int titleColor = getResources().getColor(R.color.texttitlecolor);

// Highlight title

        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titleColor);
        //apply last selected text title color

        Pattern titleTextpattern = Pattern.compile("457 - I Love to Tell the Story",
                Pattern.CASE_INSENSITIVE);
        // hymnText is styled at the offsets found in this text, so both must hold identical
        // content.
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
                // The saved colour span is added last, so it overrides the theme colour. It
                // defaults to texttitlecolor when nothing has been saved.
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
        Intent startAppActivity = new Intent(Hymn457.this, Hymn456.class);
        startActivity(startAppActivity);
        // Finishing here keeps this screen off the back stack when returning to hymn 456.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen is not finished, so back from hymn 458 comes here again.
        Intent startAppActivity = new Intent(Hymn457.this, Hymn458.class);
        startActivity(startAppActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
