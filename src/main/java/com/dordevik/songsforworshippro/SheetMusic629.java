/*
 * Displays the second page of a PDF shared with SheetMusic628 and plays its own audio track, with
 * back and next buttons that step to the neighbouring hymn screens. onCreate loads the page and
 * wires the buttons. Each button starts the adjacent screen, finishes this one and frees any
 * player. Play builds a MediaPlayer in the inherited field on first use and repeats the track
 * through a completion listener driven by the shared trackIndex. Releasing and nulling the field
 * on each exit path makes the next Play start from a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic629 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // pages(1) limits the viewer to the second page of hymn628m_629.pdf.
            pdfView.fromAsset("hymn628m_629.pdf")
                    .pages(1)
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
                    Intent intent = new Intent(SheetMusic629.this,  SheetMusic628.class);
                    startActivity(intent);
                    // Finishing keeps only one hymn screen on the back stack. The transition call
                    // must come right after startActivity/finish to animate this change.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Freeing the player here stops the audio. Clearing the field prevents later
                    // calls on a released instance.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic629.this, SheetMusic630.class);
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

            // Shown before the userTouched gate, so the speed button appears even if nothing
            // plays.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // The returned player is already prepared, so it can be started directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song629l);

                // Playback parameters are only available from API 23. Below that, the track plays
                // without them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: with trackIndex at 1 on the first completion, passes 1 through 4
                    // replay and the completion at 5 releases the player, so the track sounds five
                    // times.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The outer field is named through SheetMusic629.this because the
                        // parameter shadows it. A trackIndex greater than repeatCount matches
                        // neither branch.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic629.this.mediaPlayer.seekTo(0);
                            SheetMusic629.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Back to 1 so a later player repeats the full five passes.
                            trackIndex = 1;
                            SheetMusic629.this.mediaPlayer.release();
                            SheetMusic629.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Both a freshly built and an existing player are started here. The existing one
            // continues where it is.
            mediaPlayer.start();
        }

}
