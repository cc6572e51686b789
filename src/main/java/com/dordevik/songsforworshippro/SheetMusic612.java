/*
 * Shows a hymn's sheet music from its own PDF asset and plays its recording, linking back to
 * SheetMusic611 and on to SheetMusic613. After super.onCreate, the PDF viewer is configured and
 * both buttons get listeners that open a neighbour, finish this screen and free the player. Play
 * creates a MediaPlayer only when the shared mediaPlayer field is null, applies speed settings
 * where the platform supports them, and starts it. Completion handling then decides whether to
 * rewind or release it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic612 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // A press while userTouched is false does not touch the player at all.
        if (userTouched) {
            if (mediaPlayer == null) {

                // The player takes this activity as its Context, and its completion listener is
                // attached before the first start.
                mediaPlayer = MediaPlayer.create(this, R.raw.song612);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 1: if trackIndex is 1, the first completion releases the player
                    // and no replay occurs.
                    int repeatCount =1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting trackIndex keeps the next player's counting starting from
                            // 1.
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
        // Loads pages 0 and 1 of the asset with antialiasing on, no scroll handle and no
        // annotation rendering.
        pdfView.fromAsset("hymn612.pdf")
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
                Intent previousPage = new Intent(SheetMusic612.this, SheetMusic611.class);
                startActivity(previousPage);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Guarded because the player may never have been created or may already have been
                // released by the listener.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button opens SheetMusic613 and uses the right-to-left slide.
                Intent nextPage = new Intent(SheetMusic612.this, SheetMusic613.class);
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
