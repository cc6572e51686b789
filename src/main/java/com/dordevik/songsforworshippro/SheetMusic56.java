/*
 * Displays the first two pages of a PDF asset and plays a raw audio track, repeated a fixed number
 * of times, when Play runs with userTouched set. Play creates the inherited mediaPlayer only if it
 * is null. The completion listener counts plays in the inherited trackIndex and then releases the
 * player. The back and next buttons open SheetMusic55 or SheetMusic57, finish this activity and
 * release any live player, nulling it so Play rebuilds next time.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic56  extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // The speed button becomes visible on every call, even if userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {


            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song56l);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, three completions take it to 2, 3 and 4, each replaying
                    // from 0; the fourth finds 4 equal to trackCount and ends the run, so the
                    // track plays four times.
                    int trackCount = 4;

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

            // Starts a new player or resumes an existing one; if it is already playing, playback
            // simply continues.
            mediaPlayer.start();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The pages list holds zero-based indexes, so only the asset's first two pages appear.
        pdfView.fromAsset("hymn056.pdf")
                .pages(0, 1)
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
                Intent intent = new Intent(SheetMusic56.this, SheetMusic55.class);
                SheetMusic56.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    // finish only schedules the teardown, so this release still runs and the audio
                    // stops as the next screen opens.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic56.this, SheetMusic57.class);
                SheetMusic56.this.startActivity(intent);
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
