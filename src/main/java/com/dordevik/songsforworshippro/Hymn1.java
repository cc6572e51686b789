/*
 * Screen for the first hymn: Play loops its recording three times at the shared playback speed,
 * readHymnText returns the hymn's raw text resource as a string, and swipes open the main screen
 * or the second hymn.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.ogoti.sfwhymnal.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Hymn1 extends HymnsSuperClass {

    /**
     * Does nothing until userTouched is set; while a player already exists, a tap only calls start
     * on it again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song1);

                // setPlaybackParams exists only from API 23, so older devices play without the
                // chosen speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    // replays the song until it has been played repeatCount times
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // playCount is shared with the activity: starting at 1, two completions
                        // raise it to 2 and 3 and restart the song, and the third releases the
                        // player and nulls it so the next Play builds a new one.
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
            } mediaPlayer.start();
        }
    }

    @Override
    public CharSequence readHymnText() {
        super.readHymnText();
        InputStream is = getResources().openRawResource(R.raw.hymn1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            int i;
            // Copies one byte at a time; toString then decodes with the platform default charset,
            // and after an IOException the bytes read so far are returned.
            while ((i = is.read()) != -1) {
                byteArrayOutputStream.write(i);
            } is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onLeftToRight(View v) {
        super.onLeftToRight(v);
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onRightToLeft(View v) {
        super.onRightToLeft(v);
        super.onRightToLeft(v);
        startActivity(new Intent(this, Hymn2.class));
    }
}
