/*
 * Shows hymn 515 with its title highlighted and plays its recording, linked by swipes to hymn 514
 * and hymn 516. onCreate depends on super.onCreate and readHymnText having run before it adds
 * spans to the inherited hymnText and sets it on hymnTextView. Play lazily creates a MediaPlayer
 * for song515l and uses its completion listener with playCount to repeat the track and then free
 * it.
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

public class Hymn515 extends HymnsSuperClass {

    /**
     * The speed button is made visible unconditionally; playback only begins once userTouched is
     * true, reusing the player if one is already held.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song515l);
                // Playback params need API 23 or later, so the call is skipped on older systems.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From playCount 1, the value it returns to, the track plays four times:
                    // completions at 1, 2 and 3 increment and replay from the start, and the
                    // fourth resets the count and releases the player.
                    final int lastVerse = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (playCount < lastVerse) {
                            playCount++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (playCount == lastVerse) {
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
    public CharSequence readHymnText() {
        super.readHymnText();

        // Reads raw resource hymn515 fully, one byte at a time, and decodes it with the platform
        // default charset; an IOException returns only the bytes read so far.
        InputStream inputStream = getResources().openRawResource(R.raw.hymn515);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleTextColor = getResources().getColor(R.color.texttitlecolor);
        int color = appPrefs.getInt("last_titletextcolor", defaultTitleTextColor);

        String hymntitle = readHymnText().toString();
        // This literal title is matched without regard to case; all matches get spans, and none
        // are added if the title is absent.
        final Pattern title = Pattern.compile("515 - The Lord Is My Light", Pattern.CASE_INSENSITIVE);
        final Matcher titler = title.matcher(hymntitle);
        while (titler.find()) {
            // noinspection deprecation
            if (themeHelper.isDarkMode()) {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), titler.start(),
                        titler.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), titler.start(),
                        titler.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            hymnText.setSpan(new StyleSpan(Typeface.BOLD), titler.start(),
                    titler.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // A span of the saved colour follows the theme colour on that range; failures are
            // logged so the text still appears.
            try {
                hymnText.setSpan(new ForegroundColorSpan(color), titler.start(),
                        titler.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }

        }

        hymnTextView.setText(hymnText);

    }

    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        // Returns to hymn 514 and finishes this screen, sliding from the left.
        Intent intent = new Intent(this, Hymn514.class);
        startActivity(intent);
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        // Opens hymn 516 without finishing, so this screen stays beneath it.
        Intent intent = new Intent(this, Hymn516.class);
        startActivity(intent);
        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
