/*
 * Shows the sheet music in hymn632m.pdf and plays its audio track, with back and next buttons that
 * step to the neighbouring hymn screens. onCreate configures the inherited PDF viewer and wires
 * both buttons. Each button opens the adjacent screen, finishes this one and frees any player.
 * Play builds a MediaPlayer lazily, applies playbackParams on supported devices, and replays the
 * track through a completion listener that advances the shared trackIndex. Each stopping path
 * releases the player and nulls the field, which is the signal for Play to create a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic632 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The first two pages of hymn632m.pdf are shown in one vertical, gapless view.
            pdfView.fromAsset("hymn632m.pdf")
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
                    Intent intent = new Intent(SheetMusic632.this,  SheetMusic631.class);
                    startActivity(intent);
                    // finish() removes this screen so hymn screens do not pile up. The slide
                    // animation follows so it applies to this transition.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Releasing stops the track and frees the player. Nulling forces the next Play
                    // to create one.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic632.this, SheetMusic633.class);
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

            // The speed button appears before the userTouched check, so it is visible even if
            // playback does not start.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // create returns a prepared player, ready for start().
                mediaPlayer = MediaPlayer.create(this, R.raw.song632l);

                // Only API 23 and above offer setPlaybackParams. Older devices play without these
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: from trackIndex 1, the first completion replays the track and the
                    // completion at 2 releases it, giving two plays.
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The outer field is reached through SheetMusic632.this since the
                        // parameter shadows it. When trackIndex exceeds repeatCount, nothing
                        // happens.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic632.this.mediaPlayer.seekTo(0);
                            SheetMusic632.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Set back to 1 so the next player repeats twice again.
                            trackIndex = 1;
                            SheetMusic632.this.mediaPlayer.release();
                            SheetMusic632.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for new and existing players. An existing player continues from its current
            // position.
            mediaPlayer.start();
        }

}
