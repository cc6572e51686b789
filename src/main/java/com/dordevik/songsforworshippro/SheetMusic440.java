/*
 * Shows one hymn's sheet music from a PDF asset and plays its recorded track, using views and
 * fields held by SheetMusicSuperClass. onCreate loads the PDF and points the back and next buttons
 * at SheetMusic439 and SheetMusic441. Play builds one MediaPlayer on first use, reuses it on later
 * taps, and replays the track until trackIndex reaches repeatCount. Both navigation handlers
 * release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic440 extends SheetMusicSuperClass {

    /**
     * Does nothing beyond showing the speed control unless userTouched is set. A null player is
     * built here; an existing one is only resumed by the start call below.
     */
    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic440.this, R.raw.song440l);
                // setPlaybackParams exists only from API 23, so older devices skip the speed
                // setting and play at the normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If trackIndex is 1 when playback begins, completions at 1 and 2 replay the
                    // track and the one at 3 stops it, so the track sounds three times.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 and nulling the field lets the next Play call build a
                            // fresh player and count from the start again.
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

        // Shows pages 0 and 1 only, scrolled vertically with no gap between them, opening on page
        // 0.
        pdfView.fromAsset("hymn440.pdf")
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

        // Opens the previous hymn and finishes this screen, then releases the player so audio does
        // not outlive it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class activity = SheetMusic439.class;
                Intent intent = new Intent(SheetMusic440.this, activity);
                startActivity(intent);
                finish();

                // add animation here
                Log.i("TAG", "Left to Right");
                // Called straight after startActivity and finish so the slide applies to this
                // switch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        // Same steps as the back handler, aimed at the next hymn with the slide reversed.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class activity = SheetMusic441.class;
                Intent intent = new Intent(SheetMusic440.this, activity);
                startActivity(intent);
                finish();

                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
