/*
 * Shows pages 0 and 1 of the hymn658.pdf asset and plays the song658l audio on demand. On the
 * first Play a MediaPlayer is created, given the inherited playbackParams when the platform
 * supports them, and given a completion listener. That listener replays the track until the
 * inherited trackIndex reaches 3, then releases the player. onCreate loads the sheet and points
 * the back and next buttons at SheetMusic657 and SheetMusic659. Both handlers drop any live
 * player, leaving the shared mediaPlayer field null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic658 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The inherited userTouched flag gates playback; the speed button is revealed even when it
        // is false.
        if (userTouched){
            // A tap while a player exists skips setup, and start() below resumes from where
            // playback stopped.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song658l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams need API 23, so the version check keeps older devices at the
                    // default speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With trackIndex at 1, the completions at 1 and 2 raise it and restart
                        // from the beginning. The third completion finds 3 and releases, so the
                        // track plays three times. An index above 3 matches neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // The index goes back to 1 and the field is cleared, so the next Play
                            // starts a new three-pass cycle with a new player.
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

        // The chain only takes effect when load() runs, so that call has to come last.
        pdfView.fromAsset("hymn658.pdf")
                .pages(0,1)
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
                Intent intent = new Intent(SheetMusic658.this, SheetMusic657.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition call comes right after startActivity and finish, with the
                // incoming screen sliding in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here still runs after finish() and stops this screen's audio once the
                // user leaves.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic658.this, SheetMusic659.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Forward navigation mirrors the back animation, with the new screen entering from
                // the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
