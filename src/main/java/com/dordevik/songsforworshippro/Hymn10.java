/*
 * Screen for hymn 10: Play loops its recording three times at the shared playback speed,
 * readHymnText loads the hymn text from a raw resource, and onCreate highlights the title line in
 * hymnText before showing it. Swipes move to hymn 9 or hymn 11 with slide animations.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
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

public class Hymn10 extends HymnsSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, even before userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song10l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    // replays the song until it has been played repeatCount times
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With playCount reset to 1, completions restart at 1 and 2 and release at
                        // 3, for three plays; a count above 3 matches neither branch.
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
            } mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // The whole resource is read byte by byte and decoded with the platform default charset;
        // an IOException leaves only the part read so far.
        InputStream is = getResources().openRawResource(R.raw.hymn10);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i;
            while ((i = is.read()) != -1) {
                byteArrayOutputStream.write(i);
            } is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int userColor = getResources().getColor(R.color.texttitlecolor);
        // A saved title color takes precedence, and the texttitlecolor resource serves only as its
        // default.
        int colorToUse =  appPrefs.getInt("last_titletextcolor", userColor);

        final String p1 = "010 - Come, Christians, Join to Sing";
        // The title is compiled as a regex, which works because it has no metacharacters; a title
        // containing characters such as ( or ? would need Pattern.quote.
        final Pattern PW = Pattern.compile(p1, Pattern.CASE_INSENSITIVE);

        // Offsets come from a fresh read of the resource but are applied to hymnText, so both must
        // hold the same text.
        Matcher mw = PW.matcher(readHymnText());
        while (mw.find()) {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Each match gets the theme color, then bold, then the saved color over the same
            // range.
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            try {
                hymnText.setSpan(new ForegroundColorSpan(colorToUse),
                        mw.start(), mw.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        // The styled text reaches the view only after every title match has been spanned.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        //go to previous hymn
        startActivity(new Intent(this, Hymn9.class));
        // Finishing here drops this screen on a backward swipe, while a forward swipe leaves it on
        // the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        //goto next hymn
        startActivity(new Intent(this, Hymn11.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
