/*
 * Loads a hymn's sheet music from a PDF asset and plays its audio on tap, with back and next
 * buttons leading to the neighbouring hymn screens. onCreate configures the viewer and the two
 * listeners. Play creates the player held in the inherited mediaPlayer field when none exists,
 * then starts it. A completion listener replays the clip until the inherited trackIndex reaches
 * repeatCount, then releases the player, resets the index to 1 and clears the field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic358 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate runs first, as Android requires, and the inherited fields are
        // used only after it.
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn358.pdf")
                .pages(0, 1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic358.this, SheetMusic357.class);
                startActivity(i);
                // The current screen finishes so that it is not left beneath the previous screen.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next goes to the following hymn screen with a right-to-left slide.
                Intent i = new Intent(SheetMusic358.this, SheetMusic359.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // This is the same release-and-null step as the back button, done on each exit.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is built only on the first tap after any release, and later taps
                // reuse it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song358l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3, from index 1: plays at 1, 2 and 3, then release and
                        // reset to 1. If trackIndex is above 3, nothing happens.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Rewinding to 0 before start restarts the clip from its beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                });

            }

            // Starts a new player from the top, or keeps an already playing one running.
            mediaPlayer.start();

        }

    }
}
