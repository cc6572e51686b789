/*
 * Presents hymn630.pdf as sheet music alongside an audio track, with back and next buttons that
 * lead to the neighbouring hymn screens. onCreate loads the PDF and attaches the button listeners.
 * Each listener opens the adjacent screen, finishes this one and frees any player. Play builds the
 * MediaPlayer lazily into the inherited field, applies playbackParams where supported, and uses a
 * completion listener with the shared trackIndex to replay the track a fixed number of times.
 * Every path that stops playback releases the player and nulls the field, so Play always checks
 * for null first.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic630 extends SheetMusicSuperClass {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Both PDF pages are rendered in one vertical, gapless view.
            pdfView.fromAsset("hymn630.pdf")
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
                    Intent intent = new Intent(SheetMusic630.this,  SheetMusic629.class);
                    startActivity(intent);
                    // Closing this screen avoids stacking hymn activities.
                    // overridePendingTransition placed after it animates the change.
                    finish();

                    Log.i("TAG", "Left to Right");
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    // Releasing stops the track and frees the player. Nulling the field means a
                    // later Play rebuilds it.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SheetMusic630.this, SheetMusic631.class);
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

            // The speed button is revealed first, so it shows up even when the userTouched check
            // returns early.
            speedFab.setVisibility(View.VISIBLE);

            if (!userTouched) {
                return;
            }

            if (mediaPlayer == null) {
                // create gives a prepared player, so no prepare call is needed before start().
                mediaPlayer = MediaPlayer.create(this, R.raw.song630l);

                // Only API 23 and above support setPlaybackParams. Earlier devices play at default
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Example: from trackIndex 1, the completions at 1 and 2 seek back and
                    // restart, and the completion at 3 releases the player, so there are three
                    // plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The field is reached via SheetMusic630.this because the parameter
                        // shadows it. If trackIndex is past repeatCount, neither branch runs.
                        if(trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            SheetMusic630.this.mediaPlayer.seekTo(0);
                            SheetMusic630.this.mediaPlayer.start();
                        } else if(trackIndex == repeatCount){
                            // Reset to 1 so the next player gets the full three passes.
                            trackIndex = 1;
                            SheetMusic630.this.mediaPlayer.release();
                            SheetMusic630.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player or continues an existing one from its current position.
            mediaPlayer.start();
        }
}
