/*
 * Shows hymn 257 and plays its song. onCreate reads the hymn text from a raw resource and applies
 * theme color, bold and the saved title color to each match of the title in the inherited
 * hymnText, then shows it in hymnTextView. Play creates a MediaPlayer on demand in the inherited
 * mediaPlayer field, and a completion listener uses playCount to replay or release it. The
 * handlers open hymn 256 or 258.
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

public class Hymn257 extends HymnsSuperClass {


    /**
     * Only shows speedFab unless userTouched is set. An existing player is reused and a new one is
     * built only when mediaPlayer is null.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song257l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so it is guarded.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With partCount 4 and playCount 1, completions at 1, 2 and 3 bump the count
                    // and restart at position 0. The fourth completion releases the player, so the
                    // track plays four times.
                    int partCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            // A released player cannot be restarted, so mediaPlayer is cleared and
                            // the next Play call builds a new one.
                            playCount = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
    }

    @Override
    public CharSequence readHymnText() {
        // Runs the inherited method, then reads raw hymn257 byte by byte and decodes it with the
        // default charset. On an IOException the partial text is returned.
        super.readHymnText();
        // Create a InputStream to read the file into
        InputStream iS;

        // get the file as a stream
        iS = getResources().openRawResource(R.raw.hymn257);

        // Create a new ByteArrayOutputStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = iS.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
            // close the input stream
            iS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultValue = getResources().getColor(R.color.texttitlecolor);
        int titlecolor = appPrefs.getInt("last_titletextcolor", defaultValue);
        // Used for matching only. The spans go on hymnText, whose characters must equal this text
        // for the offsets to fit.
        String readText = readHymnText().toString(); // read text from text file
        Pattern titlePattern = Pattern.compile("257 - Come Down, O Love Divine", Pattern.CASE_INSENSITIVE); // Sets pattern to be matched
        Matcher titleMatcher = titlePattern.matcher(readText); // define readText will match pattern "titlePattern"
        while (titleMatcher.find()) // style every occurrence of the title
        {
            // The theme color depends on dark mode. Inclusive flags extend the span to text
            // inserted at the title's edges.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved color, defaulting to texttitlecolor, is set after the theme color.
                // Exceptions are logged so the loop continues.
                hymnText.setSpan(new ForegroundColorSpan(titlecolor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        // Opens hymn 256 and then finishes this screen, so backward moves do not stack activities.
        Intent intentHymn256 = new Intent(Hymn257.this, Hymn256.class);
        startActivity(intentHymn256);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // Keeps this hymn under hymn 258, so Back returns to it.
        Intent intentHymn258 = new Intent(Hymn257.this, Hymn258.class);
        startActivity(intentHymn258);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
