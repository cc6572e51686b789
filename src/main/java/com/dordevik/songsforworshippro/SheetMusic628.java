/*
 * Shows a hymn's sheet music from a bundled PDF and plays its audio track, with back and next
 * buttons that move to the neighbouring hymn screens. onCreate loads the PDF into the inherited
 * viewer and wires both buttons. Each button opens the adjacent screen, finishes this one and
 * releases any player. Play creates one MediaPlayer lazily in the inherited field, applies the
 * shared playback parameters, and replays the track from a completion listener that counts passes
 * in the shared trackIndex. On every path that ends playback, the field is released and set to
 * null, so the next Play builds a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic628 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Only pages 0 and 1 are rendered. The same hymn628m_629.pdf is also used by
            // SheetMusic629, which shows page 1 alone.
            pdfView.fromAsset("hymn628m_629.pdf")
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
                    Intent intent = new Intent(SheetMusic628.this,  SheetMusic627.class);
                    startActivity(intent);
                    // finish() removes this screen so moving between hymns does not stack
                    // activities. overridePendingTransition follows startActivity and finish so
                    // that its slide applies to this switch.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Release frees the player and stops the track. Nulling the field makes a
                    // later Play create a fresh player instead of touching a released one.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic628.this, SheetMusic629.class);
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

            // The speed button is shown before the userTouched check, so it appears even when
            // playback is skipped.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // create returns a player already prepared from the raw resource, so start() needs
                // no separate prepare step.
                mediaPlayer = MediaPlayer.create(this, R.raw.song628l);

                // setPlaybackParams exists only from API 23, so on older devices playbackParams is
                // not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: if trackIndex is 1 when the track first ends, the completions at 1
                    // and 2 replay it and the one at 3 releases it, giving three plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The parameter shadows the field, so the outer player is reached through
                        // SheetMusic628.this. If trackIndex is above repeatCount, neither branch
                        // runs and the player is kept.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic628.this.mediaPlayer.seekTo(0);
                            SheetMusic628.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Resetting to 1 lets the next player repeat the full cycle.
                            trackIndex = 1;
                            SheetMusic628.this.mediaPlayer.release();
                            SheetMusic628.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for a new player and for an existing one alike. An existing player carries on
            // from its current position.
            mediaPlayer.start();
        }

}
