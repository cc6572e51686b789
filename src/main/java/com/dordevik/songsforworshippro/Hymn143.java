/*
 * Shows hymn 143. onCreate styles the title found in the raw text inside the inherited hymnText.
 * The left-to-right and right-to-left callbacks move to Hymn142 or Hymn144. Play sounds the song
 * once per player and then releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Hymn143 extends HymnsSuperClass {

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        // Opens the hymn's raw text; the stream is read to its end below and closed when reading
        // succeeds.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn143);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int ct = 0;
            while ((ct = inputStream.read()) != -1)
                byteArrayOutputStream.write(ct);

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString() uses the platform default charset for the copied bytes.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int defaultColorTitle = getResources().getColor(R.color.texttitlecolor);
        // Read before the loop so every title match gets the same picked colour.
        final int lastPicked_title_text = appPrefs.getInt("last_titletextcolor", defaultColorTitle);

        //making the hymn`s Title bold
        Pattern titlePattern = Pattern.compile("143 - Silent Night, Holy Night", Pattern.CASE_INSENSITIVE);
        // The matcher runs over a fresh read, and its offsets index into hymnText, which must
        // therefore hold the same characters.
        Matcher titleMatcher = titlePattern.matcher(readHymnText());

        while (titleMatcher.find()) {
            if(themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else{
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // Stacked on the theme colour span over the same title range.
                hymnText.setSpan(new ForegroundColorSpan(lastPicked_title_text), titleMatcher.start(), titleMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e){
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }

        hymnTextView.setText(hymnText);
    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);

        Intent intent = new Intent(this,Hymn142.class);
        startActivity(intent);
        // Back navigation closes this screen; forward navigation keeps it.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);

        Intent intent = new Intent(this, Hymn144.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        // Animation overrides apply to the activity switch just started.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer== null) {

                // The song is created only when no player is held, so repeated taps reuse the held
                // one.
                mediaPlayer= MediaPlayer.create(this, R.raw.song143);

                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and playCount at 1, the first completion takes the equal
                    // branch and releases the player, so the song plays once. A playCount of 0
                    // would instead give one replay.
                    int repeatCount = 1;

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
            // Starts the new player, or the held one on later taps.
            mediaPlayer.start();

        }

    }
}
