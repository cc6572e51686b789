/*
 * Shows one page of a PDF asset and plays a raw audio track, repeated a fixed number of times,
 * when Play is called with userTouched set. Play builds the inherited mediaPlayer only if it is
 * null. The completion listener counts plays through the inherited trackIndex and releases the
 * player after the last one. The back and next buttons open SheetMusic561 or SheetMusic563, finish
 * this activity and release any player, nulling it so Play can rebuild it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic562 extends SheetMusicSuperClass {




    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {


            if (mediaPlayer == null) {
                // A new player is made only when none exists; otherwise the start below resumes or
                // continues the current one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song562l);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, four completions take it to 2, 3, 4 and 5, each
                    // restarting at 0; the fifth sees 5 equal to trackCount and ends, so the track
                    // plays five times.
                    int trackCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < trackCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == trackCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for both a new and an existing player; a paused player resumes where it
            // stopped.
            mediaPlayer.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before pdfView and the buttons are used; this class reads them but never assigns
        // them.
        super.onCreate(savedInstanceState);


        // The call chain here differs from 561's in its pages argument, which is 1 instead of 0, 1.
        pdfView.fromAsset("hymn561m_562.pdf")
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
                Intent intent = new Intent(SheetMusic562.this, SheetMusic561.class);
                SheetMusic562.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    // finish only schedules the teardown, so this release still runs and silences
                    // the track as SheetMusic561 opens.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic562.this, SheetMusic563.class);
                SheetMusic562.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

    }
}
