/*
 * Presents hymn 859 with its title highlighted and its audio playable in a loop, as part of a
 * sequence of hymn screens. Setup in onCreate depends on the superclass having prepared hymnText
 * and hymnTextView, then rereads the raw text to locate the title and adds colour and bold spans
 * at those offsets. Play and its completion listener share the inherited mediaPlayer and
 * playCount: the listener replays the track until playCount reaches three, then resets it and
 * frees the player. Swiping moves to Hymn858 or Hymn860.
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

public class Hymn859 extends HymnsSuperClass {
    @Override
    public void Play(View r) {
        // The speed control appears whenever Play runs, whether or not playback follows.
        Hymn859.super.speedFab.setVisibility(View.VISIBLE);

        // Without a prior touch, recorded in userTouched, Play does nothing beyond showing
        // speedFab.
        if (Hymn859.super.userTouched) {
            // Creation is lazy; once the listener has released the player and set it to null, the
            // next call comes through here again.
            if (Hymn859.super.mediaPlayer == null) {
                Hymn859.super.mediaPlayer = MediaPlayer.create(this, R.raw.song859l);
                // Speed and pitch from playbackParams apply only on API 23 and up, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Hymn859.super.mediaPlayer.setPlaybackParams(Hymn859.super.playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from playCount 1: completions one and two replay, raising it to 2
                    // and then 3, and the third completion releases, giving three plays.
                    int loopCount = 3; // Set the number of loops here

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (Hymn859.super.playCount < loopCount) {
                            Hymn859.super.playCount++;
                            Hymn859.super.mediaPlayer.seekTo(0);
                            Hymn859.super.mediaPlayer.start();
                        } else if (Hymn859.super.playCount == loopCount) {
                            // Set back to 1 so a later Play gets the full three plays again;
                            // release frees the decoder, and nulling the field stops further calls
                            // on the freed player.
                            Hymn859.super.playCount = 1;
                            Hymn859.super.mediaPlayer.release();
                            Hymn859.super.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player, or resumes the one still held from an earlier call.
            Hymn859.super.mediaPlayer.start();
        }
    }
    @Override
    public CharSequence readHymnText() {
        // Call the public method in the superclass
        super.readHymnText();

        // Read text from the file "hymn859" and return it
        InputStream inputStream;
        // Reads hymn859 from raw resources; whatever super.readHymnText returned is not used.
        inputStream = getResources().openRawResource(R.raw.hymn859);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            // Reading byte by byte until -1 copies the whole resource into memory before it is
            // decoded.
            while ( ( i = inputStream.read() ) != -1  )
            {
                byteArrayOutputStream.write(i);
            }
            inputStream.close();
        } catch (IOException e) {
            // A read failure is only printed, and the partial buffer is returned as text.
            e.printStackTrace();
        }
        // Decoded with the default charset, UTF-8 on Android.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

/////////////////////For titles///////////////////////////////////////
        int defaultColor = getResources().getColor(R.color.texttitlecolor);
        // The user's chosen title colour, or texttitlecolor when nothing is saved.
        int colorDt = appPrefs.getInt ("last_titletextcolor", defaultColor);
        // Case-insensitive, so a title line such as "859 - WONDERFUL LOVE OF JESUS" would also
        // match.
        Pattern pattern = Pattern.compile("859 - Wonderful Love Of Jesus", Pattern.CASE_INSENSITIVE);
        // The match runs over a newly read copy, so its offsets are valid for hymnText only while
        // both hold the same text.
        Matcher matcher = pattern.matcher(readHymnText());
        // Check if a match is found
        while (matcher.find()) {
            // Define the colors for the span
            if (themeHelper.isDarkMode())
            {
                // In dark mode darkmodetitlecolor is used instead of texttitlecolor.
                Hymn859.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                Hymn859.super.hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Bold covers exactly the matched title characters.
            Hymn859.super.hymnText.setSpan(new StyleSpan(Typeface.BOLD),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Applied after the theme colour on the same range; a failure is logged and
                // styling goes on with the next match.
                Hymn859.super.hymnText.setSpan(new ForegroundColorSpan(colorDt),matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        ///////////////////////////End title///////////////////////////////////////////////////////

        hymnTextView.setText(hymnText);
    }
    @Override
    public void onLeftToRight(View v) {
        // Implement left-to-right swipe logic for Hymn859
        // Call the public method in the superclass
        super.onLeftToRight(v);
        Intent intent = new Intent(this, Hymn858.class);
        startActivity(intent);
        // Finishing here means Hymn858 replaces this screen instead of stacking on it.
        finish();
        Log.i("TAG", "Left to Right");
        // Left-to-right swipes slide the old screen out to the right and the new one in from the
        // left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        // Implement right-to-left swipe logic for Hymn859
        // Call the public method in the superclass
        super.onRightToLeft(v);
        // This screen stays alive, so Back from Hymn860 comes back here.
        Intent nextIntent = new Intent(Hymn859.this, Hymn860.class);
        // Right-to-left swipes use the mirror animation, entering from the right.
        startActivity(nextIntent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
