/*
 * Displays sheet music and plays the audio for the hymn reached from SheetMusic610 and leading to
 * SheetMusic612. onCreate hands off to the superclass, then loads a single PDF page and sets up
 * the two navigation listeners. Play is the entry point for audio. The listener attached to each
 * new player tracks play-throughs in the inherited trackIndex, rewinding until the limit is hit
 * and then releasing the player and resetting the count.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Hymn screen sharing its file with SheetMusic610, but with a different argument to pages.
 */
public class SheetMusic611 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing is created or started unless userTouched is true; the speed control is shown
        // either way.
        if (userTouched) {
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song611l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Guarded by SDK_INT because setPlaybackParams is unavailable below API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4 with trackIndex starting at 1 means four play-throughs before
                    // the player is released.
                    int repeatCount =4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            // Example: trackIndex 2 is below 4, so it becomes 3 and the track
                            // plays again from 0.
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer =null;
                        }
                    }
                });
            }
            // Either starts the freshly created player or resumes the existing one.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only page index 1 of the asset is shown; swiping and double-tap still apply to that
        // single page.
        pdfView.fromAsset("hymn610m_611.pdf")
                .pages(1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previousPage = new Intent(SheetMusic611.this, SheetMusic610.class);
                startActivity(previousPage);
                // finish runs before the release below, but the handler keeps executing, so the
                // player is still freed.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(SheetMusic611.this, SheetMusic612.class);
                startActivity(nextPage);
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
}
