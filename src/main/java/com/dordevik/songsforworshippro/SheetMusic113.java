/*
 * Shows hymn 113's sheet music from a bundled PDF and plays its recording on request. The back and
 * next buttons move to SheetMusic112 and SheetMusic114. The views, mediaPlayer, trackIndex,
 * userTouched and playbackParams are inherited shared state between the click handlers and Play.
 * Play creates the player once, and the completion listener replays the track until trackIndex
 * reaches 4, then frees it. Each navigation handler also frees the player as it leaves.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic113 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be called first, because the superclass provides pdfView, backButton and
        // nextButton used below.
        super.onCreate(savedInstanceState);

        // Page indexes 0 and 1 are loaded, scrolling vertically with no spacing between them.
        pdfView.fromAsset("hymn113.pdf")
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
                // The previous hymn starts and this screen finishes, so only one hymn screen is
                // kept at a time along this path.
                Intent i = new Intent(SheetMusic113.this, SheetMusic112.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The override works only right after startActivity and finish. The previous hymn
                // slides in from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Freeing the player stops this screen's audio. The null check handles leaving
                // before any playback.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic113.this, SheetMusic114.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // Mirrored from back, so the next hymn enters from the right.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }


    @Override
    public void Play(View view) {
        // The speed button is made visible before the userTouched check, so it appears even when
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // If a player already exists, creation is skipped and the start() below resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song113l);

                // Setting the speed needs API 23 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex is larger than 4, neither branch runs and the completion
                        // has no effect.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Replayed: from trackIndex 1 with repeatCount 4 the track plays four
                            // times, and then the player is freed.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 lets the next Play, which creates a new player, run
                            // another four passes.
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
}
