/*
 * Shows a hymn's sheet music from a PDF asset and plays a recording when the user taps play, with
 * back and next buttons to the adjacent hymn screens. onCreate loads two pages into the inherited
 * viewer and wires the navigation listeners, and each listener frees any player before leaving.
 * Play creates a player when none exists, attaches a completion listener with repeatCount 1, and
 * starts it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic36 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The asset is shown as pages 0 and 1, scrolling vertically, with double-tap zoom and no
        // page spacing.
        pdfView.fromAsset("hymn036.pdf")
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
                Intent i = new Intent(SheetMusic36.this, SheetMusic35.class);
                startActivity(i);
                // Finishing means that Back from the previous screen does not return to this one.
                finish();
                Log.i("TAG", "Left to Right");
                // The screen slides in from the left to show a backward move.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic36.this, SheetMusic37.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    // Any player that is still playing or repeating is released, so its audio
                    // stops with this screen.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A null field means there is no player yet or the last one was already released;
            // either way a new one is built.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song36);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With 1 here, only a trackIndex below 1 produces a replay.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex 1, the first completion goes straight
                        // to release, so there is one play. A trackIndex of 0 would give one replay
                        // first.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player, or leaves a running one playing.
            mediaPlayer.start();
        }
    }

}
