/*
 * Shows hymn 12 with a styled title and plays its tune a set number of times, with its own pause
 * and stop controls. onCreate reads the raw text through readHymnText, finds each case-insensitive
 * match of the title and lays a theme colour, bold and the saved title colour over that range of
 * hymnText before display. Play builds one MediaPlayer on first use with the shared speed, and a
 * completion listener restarts it until playCount reaches three. Pause keeps the player; Stop
 * releases it. The swipe handlers open hymns 11 and 13.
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

public class Hymn12 extends HymnsSuperClass {

    /**
     * Pausing keeps both the player and playCount, so the next Play resumes at the same point and
     * the repeat count carries on. With no player, nothing happens.
     */
    @Override
    public void Pause(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void Play(View view) {
        // The speed button always shows, but playback waits for userTouched. An existing player
        // skips creation, which is how a paused tune resumes.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song12l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // setPlaybackParams is available only from API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Restart the tune until it has played lastTrack times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at playCount 1, completions 1 and 2 restart the tune and the third
                    // releases it, giving three plays. A playCount above 3 matches no branch.
                    int lastTrack = 3;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (playCount<lastTrack) {
                            playCount++;
                            Hymn12.this.mediaPlayer.seekTo(0);
                            Hymn12.this.mediaPlayer.start();
                        }
                        else if(playCount==lastTrack){
                            // After this reset and the null, the next Play builds a new player.
                            playCount = 1;
                            Hymn12.this.mediaPlayer.release();
                            Hymn12.this.mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    public void Stop(View view) {
        // Stop resets playCount, so a later Play starts counting repeats from the first play.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling after release makes the next Play create a new player instead of using a
            // released one.
            mediaPlayer = null;
            playCount = 1;
        }
    }

    @Override
    public CharSequence readHymnText() {
        // The superclass result is discarded; the text comes from the raw resource.
        super.readHymnText();
        InputStream inputStream = getResources().openRawResource(R.raw.hymn12);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;

        try {
            i = inputStream.read();

            // Copies byte by byte until read returns -1.
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset. After a read error, the partial text is
        // returned.
        return byteArrayOutputStream.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int defaultTitleColor = getResources().getColor(R.color.texttitlecolor);
        // Defaults to the texttitlecolor resource when no colour has been saved.
        int TitleColor = appPrefs.getInt("last_titletextcolor", defaultTitleColor);

        // Case is ignored. The offsets come from a fresh read, so hymnText must
        // hold the same text.
        Pattern pattern2 = Pattern.compile("012 - Joyful, Joyful, We Adore Thee", Pattern.CASE_INSENSITIVE);
        // find walks every occurrence in turn. The title holds no regex metacharacters, so it
        // matches literally.
        Matcher matcher = pattern2.matcher(readHymnText());
        while (matcher.find()) {
            if (themeHelper.isDarkMode()) {
                // With SPAN_INCLUSIVE_INCLUSIVE the span widens when text is inserted at
                // either end.
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkmodetitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                hymnText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.texttitlecolor)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            hymnText.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // This span sits over the same range as the theme colour. Any exception is logged,
                // and the earlier spans stay.
                hymnText.setSpan(new ForegroundColorSpan(TitleColor), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                Log.e("TAG-titile text", String.valueOf(e));
            }
        }
        hymnTextView.setText(hymnText);
    }



    @Override
    public void onLeftToRight(View view) {
        super.onLeftToRight(view);
        Intent activityChangeIntent = new Intent(Hymn12.this, Hymn11.class);
        startActivity(activityChangeIntent);
        // finish drops this screen from the back stack.
        finish();
        Log.i("TAG", "Left to Right");
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onRightToLeft(View view) {
        super.onRightToLeft(view);
        Intent activityChangeIntent2 = new Intent(Hymn12.this, Hymn13.class);
        // No finish here, so this screen remains beneath hymn 13.
        startActivity(activityChangeIntent2);

        Log.i("TAG", "Right to Left");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
