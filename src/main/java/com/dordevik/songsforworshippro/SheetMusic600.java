/*
 * Renders a hymn's two-page score from a PDF asset and plays its recording, with back and next
 * buttons leading to the adjacent hymn screens. Both buttons start the neighbour activity, finish
 * this one, apply a slide animation and release any live player. Play builds a player only when
 * mediaPlayer is null and applies the inherited playbackParams on API 23 and up. Its completion
 * listener replays the track until the inherited trackIndex reaches three.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic600 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hymn600.pdf opens at page 0, with swipe and double-tap zoom enabled.
        pdfView.fromAsset("hymn600.pdf")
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

                Intent intent = new Intent(SheetMusic600.this, SheetMusic599.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Nulling after release is what makes a later Play build a fresh player.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic600.this, SheetMusic601.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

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
                // Each new player gets its own completion listener, so the repeat limit applies
                // per player.
                mediaPlayer = mediaPlayer.create(SheetMusic600.this, R.raw.song600l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Trace from trackIndex 1: completion 1 moves it to 2 and replays, completion
                    // 2 moves it to 3 and replays, and completion 3 matches and releases, giving
                    // three plays in all.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            // seekTo(0) rewinds the finished track before start plays it again.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Without this reset the counter would stay at 3, and the next player
                            // would stop after one pass.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            mediaPlayer.start();
        }
    }
}
