package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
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

public class Hymn213 extends HymnsSuperClass {

    @Override
    public void Play(View v) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // A player is built only when none exists, so a tap during playback keeps the current
            // position.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn213.this, R.raw.song213l);


                //Apply the saved playback params on Android versions >= 23
                // Marshmallow only
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener (new MediaPlayer.OnCompletionListener() {

                    // Playcount auto replay feature
                    //Number of times you want the song to loop = repeatCount
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If playCount is already above repeatCount, neither branch runs and the
                        // player is kept.
                        if (playCount < repeatCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == repeatCount) {
                            //loops ended
                            playCount = 1;
                            // The player is released and then set to null, so the next Play builds
                            // a fresh one.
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
        // The text from the superclass is ignored; this hymn's own raw resource is returned.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn213);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // The stream is copied one byte at a time until read returns -1.
            int i = inputStream.read();

            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e) {
            // On a read error, the bytes copied so far are still returned, which may be empty.
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Default color to set for hymn title texts
        int defaultTitlecolor = getResources().getColor(R.color.texttitlecolor);

        // We retrieve the saved color from sharedpreference
        int savedTitlecolor = appPrefs.getInt("last_titletextcolor", defaultTitlecolor);

        // The title is compiled as a regex and matched ignoring case, so regex symbols in a title
        // would change what matches.
        final Pattern headingPattern = Pattern.compile("213 - Jesus Is Coming Again", Pattern.CASE_INSENSITIVE);
        // The match runs on a fresh copy of the text, so the offsets only fit hymnText if it holds
        // the same characters.
        Matcher matcher = headingPattern.matcher(readHymnText());

        while (matcher.find()) {
            //If dark mode is enabled, then we change the default hymn text color by setting the
            //the dark mode color else we set  the initial default color from getResources()
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            //Setting the title of the text dynamically to Bold
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(),
                    matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The saved colour span covers the same range and is added after the theme colour
            // span. When no colour is saved, it falls back to texttitlecolor.
            try {
                //We apply the exact text view color gotten from the shared Preferences
                hymnText.setSpan(new ForegroundColorSpan(savedTitlecolor),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);

    }


    //Code snippet for swiping left to right
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        // The current screen is finished so the back stack does not grow on left swipes.
        startActivity(new Intent(Hymn213.this, Hymn212.class));
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    //Code snippet for swiping right to left
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        // Unlike the left swipe, this screen is not finished, so it stays below the next hymn.
        startActivity(new Intent(Hymn213.this, Hymn214.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

}
