/*
 * Shows hymn 455 and plays its recording, as one screen in the chain of hymn activities linked by
 * swipes. The raw text resource is read into a string, and every case-insensitive occurrence of
 * the title is given theme, bold and saved-colour spans on hymnText. That text is then shown in
 * hymnTextView. Play creates a MediaPlayer when none exists and uses the shared playCount to loop
 * the track before releasing it. Swipes lead to hymn 454 or 456.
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

public class Hymn455 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Creation happens only when there is no player, so repeated taps reuse the one that
            // is playing. The release at the end of the repeats makes the next tap build a new
            // one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song455lk);
                // Playback parameters need API 23 or later; below that the tune plays at default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount starting at 1, the track plays 6 times: five completions each
                    // step the count and replay, and the sixth resets the count to 1 and releases
                    // the player.
                    int repeatCount = 6;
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
        // The superclass return value is not used.
        super.readHymnText();
        InputStream inputStream = getResources()
                .openRawResource(R.raw.hymn455);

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


        // The text is decoded with the default charset. An IOException leaves only the bytes read
        // before it, possibly none.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int titleColor = getResources().getColor(R.color.texttitlecolor);

// Highlight title

        int last_titletextcolor = appPrefs.getInt("last_titletextcolor", titleColor);
        //apply last selected text title color

        Pattern titleTextpattern = Pattern.compile("455 - Immortal Love, Forever Full",
                Pattern.CASE_INSENSITIVE);
        // The match positions from this string are applied to hymnText, so the two texts must
        // agree exactly. The comma in the title is matched literally.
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
                // Because this span is added last, the saved colour, or texttitlecolor by default,
                // overrides the theme colour.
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
        Intent startAppActivity = new Intent(Hymn455.this, Hymn454.class);
        startActivity(startAppActivity);
        // This screen is finished when going back to hymn 454.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Going forward leaves this screen on the back stack below hymn 456.
        Intent startAppActivity = new Intent(Hymn455.this, Hymn456.class);
        startActivity(startAppActivity);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
