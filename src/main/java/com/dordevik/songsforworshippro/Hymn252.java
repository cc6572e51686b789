/*
 * Shows hymn 252 and plays its song. onCreate reads the hymn text from a raw resource, styles each
 * occurrence of the title in the inherited hymnText, and then sets that text on hymnTextView. Play
 * builds one MediaPlayer lazily in the inherited mediaPlayer field. Its completion listener uses
 * playCount to decide whether to replay the track or release the player. The two navigation
 * handlers open hymn 251 or 253 with slide animations.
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

public class Hymn252 extends HymnsSuperClass {


    /**
     * When userTouched is false, only speedFab is shown. Otherwise a player is built only when
     * mediaPlayer is null, so later calls reuse the same player and just call start.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song252);
//                ^ this instantiates Media Player to the passed parameter
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so older devices play without the
                    // inherited playbackParams.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Total plays before release. With playCount at 1 (the value it is reset to)
                    // and partCount 1, the first completion takes the second branch, so the song
                    // plays once.
                    int partCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < partCount) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == partCount) {
                            // Nulling mediaPlayer after release lets the next Play call build a
                            // fresh player, counting from 1 again.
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

    /**
     * Calls the inherited version first, then copies the raw hymn252 resource byte by byte and
     * decodes it with the platform default charset. On an IOException the bytes read so far are
     * returned, possibly an empty string.
     */
    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Create a InputStream to read the file into
        InputStream iS;

        // get the file as a stream
        iS = getResources().openRawResource(R.raw.hymn252);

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
        // The spans below go on hymnText, not on this string, so their offsets are correct only
        // when hymnText holds the same characters.
        String readText = readHymnText().toString(); // read text from text file
        Pattern titlePattern = Pattern.compile("252 - Come, Let Us Sing", Pattern.CASE_INSENSITIVE); // Sets pattern to be matched
        Matcher titleMatcher = titlePattern.matcher(readText); // define readText will match pattern "titlePattern"
        while (titleMatcher.find()) // style every occurrence of the title
        {
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The saved title color, or texttitlecolor when none is stored, is attached after
                // the theme color on the same range. An exception here is logged so that the
                // remaining matches are still styled.
                hymnText.setSpan(new ForegroundColorSpan(titlecolor), titleMatcher.start(), titleMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);  //define and set text color.
            } catch (Exception ex) {
                Log.e("TAG-titile text", String.valueOf(ex));
            }
        }
        hymnTextView.setText(hymnText);
    }

    /**
     * finish() removes this screen, so moving back to hymn 251 leaves nothing behind.
     * overridePendingTransition, called right after, replaces the default animation.
     */
    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        Intent intentHymn251 = new Intent(Hymn252.this, Hymn251.class);
        startActivity(intentHymn251);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * There is no finish() here, so this hymn stays under hymn 253 on the back stack.
     */
    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        Intent intentHymn253 = new Intent(Hymn252.this, Hymn253.class);
        startActivity(intentHymn253);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
