/*
 * Displays hymn631.pdf and plays its audio track, with back and next buttons that switch to the
 * neighbouring hymn screens. onCreate sets up the inherited PDF viewer and the two navigation
 * listeners. Each listener starts the adjacent screen, finishes this one and releases the player.
 * Play creates the MediaPlayer when the field is null, applies the shared playbackParams, and
 * loops the track from a completion listener counting in the shared trackIndex. Releasing the
 * player and setting the field to null is how every stopping path tells the next Play to build
 * afresh.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic631 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Renders pages 0 and 1 of hymn631.pdf vertically with no spacing.
            pdfView.fromAsset("hymn631.pdf")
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
                    Intent intent = new Intent(SheetMusic631.this,  SheetMusic630.class);
                    startActivity(intent);
                    // finish() keeps the back stack to a single hymn screen. The transition is
                    // requested right after, so the slide applies here.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Stops audio before leaving and frees the player. The field is nulled so a
                    // later Play never reuses a released player.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic631.this, SheetMusic632.class);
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
        public void Play(View view) {

            // Made visible before the gate, so the speed button appears even when Play returns
            // early.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // The player from create is already prepared and can be started directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song631l);

                // setPlaybackParams needs API 23. On older devices, playbackParams is not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: with trackIndex 1 at the first end, the completions at 1 and 2
                    // replay and the one at 3 releases, so the track plays three times.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // SheetMusic631.this reaches the field that the parameter shadows. A
                        // trackIndex greater than repeatCount matches neither branch.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic631.this.mediaPlayer.seekTo(0);
                            SheetMusic631.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Resetting to 1 gives the next player a full cycle.
                            trackIndex = 1;
                            SheetMusic631.this.mediaPlayer.release();
                            SheetMusic631.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the player, whether new or existing. An existing one carries on from where it
            // is.
            mediaPlayer.start();
        }

}
