/*
 * Shows pages 0 and 1 of the hymn662.pdf asset and plays the song662 audio on demand. Play builds
 * a MediaPlayer on the first tap, applies the inherited playbackParams on API 23 and later, and
 * registers a completion listener. With repeatCount 1, that listener frees the player after one
 * play whenever the inherited trackIndex is 1. onCreate loads the sheet and routes the back and
 * next buttons to SheetMusic661 and SheetMusic663. Each button handler releases any player still
 * held in the inherited field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic662 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The inherited userTouched flag gates playback; the speed button is shown before that
        // check.
        if (userTouched){
            // Setup runs only without a player, so repeat taps reach start() and resume the
            // current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song662);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The speed setting needs API 23, so older devices play at the default rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With trackIndex 1 and repeatCount 1, the increment branch is skipped and
                        // the first completion releases, so the track plays once. Any trackIndex
                        // above 1 matches neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // The reset value 1 equals repeatCount, so every later cycle again
                            // stops after a single play.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options only take effect when load() is called, so it must stay last.
        pdfView.fromAsset("hymn662.pdf")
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic662.this, SheetMusic661.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Back slides in from the left, and the animation call has to follow startActivity
                // and finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Although finish() was already called, this still runs and stops the audio.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic662.this, SheetMusic663.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Moving forward uses the opposite slide, with the new screen entering from the
                // right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
