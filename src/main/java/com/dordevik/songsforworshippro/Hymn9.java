/*
 * Shows hymn 9 and plays its recording. onCreate reads the raw lyrics, searches them
 * case-insensitively for the title, and adds colour and bold spans to hymnText at every hit before
 * setting hymnTextView. Play creates the inherited mediaPlayer on first use, and the completion
 * listener replays it using playCount until two plays have finished, then releases it. Swipes open
 * hymns 8 and 10.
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

public class Hymn9 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Reads the resource byte by byte until the end marker -1, then builds one String with the
        // platform default charset.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn9);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e)
        {
            // If reading throws, the trace is printed and the method returns the bytes copied up
            // to that point.
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        int color = getResources().getColor(R.color.texttitlecolor);
        // Without a saved value under this key, texttitlecolor is used as the title colour.
        int titletextcolor = appPrefs.getInt("last_titletextcolor", color);

        // The pattern ends with a space, so a title in the text matches only when a space follows
        // it.
        String regex =
                "009 - Let All the World in Every Corner Sing ";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // Match offsets from this fresh read are reused on hymnText, so both must hold the same
        // text.
        Matcher m = p.matcher(readHymnText());
        while (m.find()) {
            // The theme colour is applied first, followed by bold and the saved title colour on
            // the same range.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // A failure applying the saved colour is logged, and the text is still set below.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e)
            {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }
        hymnTextView.setText(hymnText);
    }


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // speedFab becomes visible on each tap, while audio starts only once userTouched is true.
        if (userTouched) {
            if (mediaPlayer == null) {
                // A new player is created only when the field is null, so repeated taps resume the
                // existing one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song9lk);
                // Playback parameters are supported from API 23 (M) onward, so they are not
                // applied before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                // Replays the song until it has been played trackCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int trackCount = 2;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example: starting at 1, the first completion raises playCount to 2 and
                        // restarts from 0. The second completion finds 2 equal to trackCount, so
                        // the song plays twice.
                        if (playCount < trackCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == trackCount) {
                            // The counter returns to 1 and the field is cleared, so the next Play
                            // opens the file again. A playCount above 2 matches neither branch.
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
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn9.this, Hymn8.class);
        startActivity(intent);
        // The backward swipe finishes this screen after launching hymn 8, while the forward swipe
        // leaves it in the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        // The slide animations are applied right after the switch to replace the system default.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent intent = new Intent(Hymn9.this, Hymn10.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
