/*
 * Renders the sheet music from hymn063.pdf and plays the matching audio, with back and next
 * buttons that move to the neighbouring hymn screens. onCreate configures the inherited PDF viewer
 * and the two buttons. Each button launches the neighbouring screen, finishes the current one and
 * releases the player. Play creates a MediaPlayer once per cycle, applies the shared
 * playbackParams, and loops the track by seeking to 0 from a completion listener that advances the
 * shared trackIndex. Setting the field to null after release is what tells Play to create a new
 * player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic63 extends SheetMusicSuperClass {


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Pages 0 and 1 of hymn063.pdf are shown in a vertically scrolling list without gaps.
            pdfView.fromAsset("hymn063.pdf")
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
                    Intent intent = new Intent(SheetMusic63.this,  SheetMusic62.class);
                    startActivity(intent);
                    // finish() drops this screen from the stack. The slide animation is requested
                    // right after, so it applies to this switch.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Stops and frees the audio before leaving. The null check covers the case
                    // where nothing was ever played.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic63.this, SheetMusic64.class);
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

            // The speed button becomes visible even when the userTouched check below stops
            // playback.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // MediaPlayer.create prepares the track, so start() can follow directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song63l);

                // Guarded because setPlaybackParams is API 23 and later. Older devices skip the
                // speed setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: starting from trackIndex 1, completions at 1, 2, 3 and 4 replay the
                    // track and the fifth releases it, giving five plays in total.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // SheetMusic63.this is needed because the parameter hides the field.
                        // Values of trackIndex above repeatCount leave the player untouched.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic63.this.mediaPlayer.seekTo(0);
                            SheetMusic63.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Reset so the next cycle begins counting from 1 again.
                            trackIndex = 1;
                            SheetMusic63.this.mediaPlayer.release();
                            SheetMusic63.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Reached for new and existing players. An existing player resumes from its current
            // position.
            mediaPlayer.start();
        }
}
