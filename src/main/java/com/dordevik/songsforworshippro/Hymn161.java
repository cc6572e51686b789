/*
 * Activity for hymn 161: it shows the raw hymn161 text with its heading highlighted, and plays
 * song161l when Play is called. In onCreate, every case-insensitive match of the heading in the
 * text from readHymnText gets a theme colour, bold and the saved title colour on hymnText, which
 * is then handed to hymnTextView. Play creates the MediaPlayer on first use, and a completion
 * listener shares playCount with the class to loop the clip four times and then free it. Swipes
 * move to Hymn160 or Hymn162.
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

public class Hymn161 extends HymnsSuperClass {

    @Override
    public void Play(View view) {

        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song161l);

                // Playback params need API 23; on older devices the clip plays with the player's
                // default settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Worked count: with playCount at 1, three completions replay the clip and the
                    // fourth frees the player, giving four plays.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        if (playCount < trackCount) {
                            playCount++;
                            Hymn161.this.mediaPlayer.seekTo(0);
                            Hymn161.this.mediaPlayer.start();

                        } else if (playCount == trackCount) {
                            // Resetting to 1 lets the next player that Play creates repeat the
                            // full count again.
                            playCount = 1;

                            Hymn161.this.mediaPlayer.release(); // Release mediaPlayer

                            // Set mediaPlayer null, so a new instance can be created
                            Hymn161.this.mediaPlayer = null;

                        }

                    }
                });
            }

            // Runs whether the player was just created or survived from an earlier press.
            mediaPlayer.start();

        }
    }

    @Override
    public CharSequence readHymnText() {

        super.readHymnText();  // Call super

        // Read the hymn text from the raw resource
        InputStream is = getResources().openRawResource(R.raw.hymn161);

        // Bytes are gathered raw; toString later decodes them with the platform default charset.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Reads one byte at a time until read returns -1 at the end of the stream.
            i = is.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return the stream content as a String
        return byteArrayOutputStream.toString();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  // Call Super in superclass

        // This colour is also the fallback when no last_titletextcolor preference is stored.
        int texttitlecolor = getResources().getColor(R.color.texttitlecolor);
        // default color
        int titletextcolor = appPrefs.getInt("last_titletextcolor", texttitlecolor);

        // Match hymn no and title
        String patternStr = "161 - Throned Upon the Awful Tree";
        // The heading is compiled as a regular expression and matched case-insensitively against a
        // fresh read of the hymn text.
        Matcher matcher = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE)
                .matcher(readHymnText());
        while (matcher.find()) {

            if (themeHelper.isDarkMode()) { // Change Color of titile hymn for darkmodetitlecolor

                // Dark mode
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // An out-of-range span throws here; the catch only logs it, so the remaining matches
            // are still styled.
            try {
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), matcher.start(),
                        matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        // Set after the loop, so the view gets hymnText with every title span in place.
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);  // Call Super in superclass
        Intent i = new Intent(this, Hymn160.class);
        startActivity(i);
        // Dropping this activity means going back from Hymn160 does not return here.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);  // Call Super in superclass
        Intent i = new Intent(this, Hymn162.class);
        startActivity(i);
        Log.i("TAG", "Right to Left");
        // No finish call, so this activity stays below Hymn162 in the back stack.
        overridePendingTransition (R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
