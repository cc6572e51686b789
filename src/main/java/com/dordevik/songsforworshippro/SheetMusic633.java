/*
 * Renders hymn633.pdf and plays its audio track, with back and next buttons that move to the
 * neighbouring hymn screens. onCreate loads the PDF into the inherited viewer and attaches the
 * navigation listeners. Each listener starts the adjacent screen, finishes this one and releases
 * the player. Play creates the MediaPlayer only when the field is null, applies the shared
 * playback parameters, and repeats the track through a completion listener counting with the
 * shared trackIndex. Releasing and nulling the field on each stopping path lets Play start cleanly
 * next time.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic633 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Both pages of hymn633.pdf are shown with vertical scrolling and no spacing.
            pdfView.fromAsset("hymn633.pdf")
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
                    Intent intent = new Intent(SheetMusic633.this,  SheetMusic632.class);
                    startActivity(intent);
                    // finish() stops hymn screens from stacking. The transition call directly
                    // after it animates this switch.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Frees the player and stops its sound. Setting the field to null makes the
                    // next Play build a new one.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic633.this, SheetMusic634.class);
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

            // Visible before the gate, so the speed button shows even when nothing plays.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // create prepares the player from the raw resource, so start() can follow
                // directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song633l);

                // setPlaybackParams is available from API 23. Older devices skip it and play at
                // default speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: starting at trackIndex 1, completions at 1, 2 and 3 replay and the
                    // completion at 4 releases the player, for four plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // SheetMusic633.this is used because the parameter shadows the field. A
                        // trackIndex above repeatCount leaves the player as it is.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic633.this.mediaPlayer.seekTo(0);
                            SheetMusic633.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Reset to 1 so the next player starts a fresh count.
                            trackIndex = 1;
                            SheetMusic633.this.mediaPlayer.release();
                            SheetMusic633.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player or continues an existing one from its current position.
            mediaPlayer.start();
        }

}
