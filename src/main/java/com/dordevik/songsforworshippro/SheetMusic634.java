/*
 * Shows hymn634.pdf and plays its audio track, with back and next buttons that lead to the
 * neighbouring hymn screens. onCreate sets up the inherited PDF viewer and both button listeners.
 * Each listener opens the adjacent screen, finishes this one and frees any player. Play builds a
 * MediaPlayer when the field is null, applies playbackParams where supported, and handles the end
 * of the track in a completion listener tied to the shared trackIndex. Releasing and nulling the
 * field marks that the next Play must create a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic634 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Renders pages 0 and 1 of hymn634.pdf in a single vertical view without gaps.
            pdfView.fromAsset("hymn634.pdf")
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
                    Intent intent = new Intent(SheetMusic634.this,  SheetMusic633.class);
                    startActivity(intent);
                    // Finishing keeps one hymn screen on the stack. The slide set right after
                    // applies to this switch.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Stops and frees the player before leaving. Nulling prevents reuse of a
                    // released instance.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic634.this, SheetMusic635.class);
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
            // Revealed ahead of the userTouched check, so the speed button appears even when
            // playback is skipped.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // The player from create is already prepared and can be started at once.
                mediaPlayer = MediaPlayer.create(this, R.raw.song634);

                // Requires API 23 for setPlaybackParams. Below that, playbackParams is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: with trackIndex at 1 when the track ends, the second branch
                    // releases the player at once, so it plays a single time. Replay happens only
                    // if trackIndex is below 1.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The parameter shadows the field, hence SheetMusic634.this. A trackIndex
                        // above 1 matches neither branch and keeps the player.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic634.this.mediaPlayer.seekTo(0);
                            SheetMusic634.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Reset to 1 so the next player ends after one play.
                            trackIndex = 1;
                            SheetMusic634.this.mediaPlayer.release();
                            SheetMusic634.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player, or resumes an existing one from its current position.
            mediaPlayer.start();
        }

}
