/*
 * Shows hymn 254 and plays its song. onCreate reads the hymn text from a raw resource and finds
 * each match of the title. It then applies color and bold spans to the inherited hymnText before
 * displaying it. Play lazily creates a MediaPlayer stored in the inherited mediaPlayer field, and
 * a completion listener tracks plays through playCount. The two handlers move to hymn 253 or 255.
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

public class Hymn254 extends HymnsSuperClass {

    /**
     * Nothing plays until userTouched is true, though speedFab is made visible either way. The
     * player is created only if mediaPlayer is null.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song254);
//                ^ this instantiates Media Player to the passed parameter
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The API 23 check is needed because setPlaybackParams does not exist on
                    // earlier versions.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With playCount at 1 and partCount 1, the first completion fails the
                    // less-than test and matches equality. The player is therefore released after
                    // a single play.
                    int partCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            // After release, mediaPlayer must become null so that the next Play
                            // call creates a new player instead of starting a released one.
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
        // Calls the inherited method, then reads raw hymn254 byte by byte into memory and turns it
        // into a String with the default charset. An IOException is printed, and whatever was read
        // is returned.
        super.readHymnText();
        // Create a InputStream to read the file into
        InputStream iS;

        // get the file as a stream
        iS = getResources().openRawResource(R.raw.hymn254);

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
        // Used only to find title offsets. The spans are set on hymnText, which must contain the
        // same text for those offsets to be valid.
        String readText = readHymnText().toString(); // read text from text file
        Pattern titlePattern = Pattern.compile("254 - The Great Physician Now is Near", Pattern.CASE_INSENSITIVE); // Sets pattern to be matched
        Matcher titleMatcher = titlePattern.matcher(readText); // define readText will match pattern "titlePattern"
        while (titleMatcher.find()) // style every occurrence of the title
        {
            // The theme color is darkmodetitlecolor in dark mode and texttitlecolor otherwise.
            // SPAN_INCLUSIVE_INCLUSIVE extends the span over text inserted at either end.
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved color goes on last over the same range. Failures are logged so that
                // styling continues.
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
        // Opening hymn 253 and then calling finish() keeps only one hymn screen when moving
        // backward. The slide animation replaces the default one.
        Intent intentHymn253 = new Intent(Hymn254.this, Hymn253.class);
        startActivity(intentHymn253);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        // This screen is not finished, so hymn 255 opens on top of it.
        Intent intentHymn255 = new Intent(Hymn254.this, Hymn255.class);
        startActivity(intentHymn255);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
