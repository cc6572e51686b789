/*
 * Shows one hymn's sheet music from a bundled PDF and plays its recording, as one screen in a
 * chain of activities joined by back and next buttons. Play builds a MediaPlayer only when the
 * inherited mediaPlayer field is null. A completion listener then replays the track while counting
 * passes in the inherited trackIndex. The listener and both button handlers release the player and
 * set the field back to null, so the next Play starts from a fresh player. Back opens
 * SheetMusic548 and next opens SheetMusic550, and each finishes this screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic549 extends SheetMusicSuperClass {

    /**
     * Nothing plays until userTouched is set, though speedFab is shown on every call; a non-null
     * mediaPlayer is started again rather than rebuilt.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song549lk);

                // setPlaybackParams exists only from API 23, so older devices play without the
                // inherited playbackParams.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // trackIndex counts the passes already played, so with repeatCount 3 the
                        // file plays three times before the player is released.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting the counter before release readies it for the next run,
                            // and the null field makes the next Play build a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
                mediaPlayer.start();
            } else {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first two pages of the asset are loaded, shown vertically with no gap between
        // them.
        pdfView.fromAsset("hymn548_549.pdf")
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

                // overridePendingTransition takes effect only right after startActivity or finish,
                // so it follows them; the left-slide pair marks a backward move.
                Intent i = new Intent(SheetMusic549.this, SheetMusic548.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Releasing here stops this screen's player once it is left; the null check covers
                // a player never created or already freed by the listener.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic549.this, SheetMusic550.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });
    }
}
