/*
 * Shows one hymn's sheet music from a bundled PDF asset and plays its recording, with buttons that
 * move to the neighbouring hymn screens. onCreate runs the superclass setup first, then loads the
 * PDF into pdfView and wires backButton and nextButton. Play is the click target that builds or
 * resumes a MediaPlayer. mediaPlayer and trackIndex are inherited fields shared by Play, its
 * completion listener and both navigation handlers. Each handler releases the player and nulls it,
 * so the next Play starts fresh.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic606 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed control is made visible on every press, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // An existing player is reused, so pressing again while a player exists calls start on
            // it without reloading the track.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song606k);
                // setPlaybackParams was added in API 23 (M), so older devices skip it and play at
                // normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 1 with trackIndex starting at 1 means one play-through, then
                    // release.
                    int repeatCount =1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer =null;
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
        // pages(0,1) restricts the viewer to the first two pages of the asset, opening at page 0.
        pdfView.fromAsset("hymn606.pdf")
                .pages(0,1)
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
                Intent previousPage = new Intent(SheetMusic606.this, SheetMusic605.class);
                startActivity(previousPage);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The null check covers a screen left before Play created a player, or after the
                // completion listener already released it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(SheetMusic606.this, SheetMusic607.class);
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
