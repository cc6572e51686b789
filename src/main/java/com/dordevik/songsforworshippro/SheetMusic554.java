/*
 * Shows two pages of one hymn's PDF asset and plays the matching recording, as a link between
 * SheetMusic553 behind it and SheetMusic555 ahead. Play creates the inherited mediaPlayer when it
 * is null, applies playbackParams where the platform allows, and registers a listener. The
 * listener restarts the track until the inherited trackIndex equals three. Whichever of the
 * listener or the two navigation handlers frees the player also nulls the field, and Play tests
 * that field to decide whether to build a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic554 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Null here means either first use or a player freed by the listener or a button
            // handler.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song554l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Each pass short of three rewinds to position 0 and restarts,
                        // incrementing trackIndex; for example 1 goes to 2, then 2 to 3.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // At 3 the counter is reset so a later Play repeats the same cycle.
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

        // Loads pages 0 and 1 as a vertical, swipeable view with double-tap zoom.
        pdfView.fromAsset("hymn554.pdf")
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

                Intent i = new Intent(SheetMusic554.this, SheetMusic553.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // overridePendingTransition follows startActivity and finish because it takes
                // effect only right after them.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic554.this, SheetMusic555.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                // The player is freed and nulled so no reference to a released player remains on
                // the finished screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });
    }


}
