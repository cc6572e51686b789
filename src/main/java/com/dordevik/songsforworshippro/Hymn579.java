/*
 * Shows hymn 579 and plays its tune. onCreate matches "579 - 'Tis Love That Makes Us Happy",
 * case-insensitively, in the text returned by readHymnText. It then lays bold and colour spans
 * over each match on hymnText and puts hymnText in hymnTextView. Play builds the song579l player
 * only when needed, applies playbackParams from API 23 on, and on each completion either replays
 * the tune or releases the player. The release depends on the inherited playCount, which is shared
 * with the superclass and reset to 1 when the tune ends.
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

public class Hymn579 extends HymnsSuperClass {

    /***********Play song************/
    @Override
    public void Play(View view) {
        // The speed button becomes visible whether or not userTouched lets playback start.
        speedFab.setVisibility(View.VISIBLE);


        if (userTouched) {
            // A new player is built only after the last one was released and nulled, or on the
            // first call.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Hymn579.this, R.raw.song579l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Unlike the earlier hymns, this tune stops after three plays.
                    int lastPart = 3;

                    // replay the tune until lastPart is reached, then release the player
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // playCount is shared with the superclass and counts from 1, so with
                        // lastPart 3 the tune plays three times.
                        if (playCount < lastPart) {

                            // Trace with lastPart 3: the first two completions raise playCount
                            // from 1 to 3, and the third completion takes the release branch.
                            playCount = playCount + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (playCount == lastPart) {
                            // Resetting to 1 before the release means the next Play call counts
                            // its repeats from the start.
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
    /***********************Read text****************************************/

    @Override
    public CharSequence readHymnText() {

        // Only side effects of the superclass call can matter here, since its return value is
        // dropped.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn579);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int ctr;
        try {
            ctr = inputStream.read();
            while (ctr != -1) {
                byteArrayOutputStream.write(ctr);
                ctr = inputStream.read();
            }
            // Closed only after the whole resource has been copied.
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If an IOException stops the loop, the bytes copied so far are returned, decoded with the
        // platform default charset.
        return byteArrayOutputStream.toString();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String tag = "TAG-titile text";
        int titletextcolor = getResources().getColor(R.color.texttitlecolor);
        titletextcolor = appPrefs.getInt("last_titletextcolor", titletextcolor);
        // The apostrophe and spaces have no special meaning in a regex, so the title is matched as
        // plain text, ignoring case.
        final Pattern hnumberpt = Pattern.compile("579 - 'Tis Love That Makes Us Happy", Pattern.CASE_INSENSITIVE);

        // Spans are set on hymnText at offsets taken from this string, so the two texts must line
        // up character for character.
        Matcher matchertitle = hnumberpt.matcher(readHymnText());

        while (matchertitle.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matchertitle.start(), matchertitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else {
             hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matchertitle.start(), matchertitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matchertitle.start(), matchertitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // If setting this span throws, the error is logged under tag and the remaining
                // matches are still styled.
                hymnText.setSpan(new ForegroundColorSpan(titletextcolor), matchertitle.start(), matchertitle.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception ex) {
                Log.e(tag, String.valueOf(ex));
            }
        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {

        super.onLeftToRight(view);
        Intent intent = new Intent(Hymn579.this, Hymn578.class);
        startActivity(intent);
        // Finishing after opening hymn 578 takes this screen off the back stack.
        finish();
        Log.i("TAG", "Left to Right");

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


    }

    @Override
    public void onRightToLeft(View view) {

        super.onRightToLeft(view);
        // Hymn 580 opens without finish, so Back returns to this screen.
        startActivity(new Intent(Hymn579.this, Hymn580.class));
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


    }
}
