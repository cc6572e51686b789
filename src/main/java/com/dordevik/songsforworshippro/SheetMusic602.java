/*
 * Shows a hymn's score from a PDF that it shares with the following screen, plays the hymn's audio
 * and navigates to the adjacent hymns. The back and next handlers open the neighbouring activity,
 * close this one, slide the transition and free the inherited mediaPlayer. Play makes a player
 * only when none exists and hands it the inherited playbackParams on API 23 and up. A completion
 * listener then repeats the track until the inherited trackIndex hits four.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic602 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SheetMusic603 opens this same asset but shows only page 1, while this screen shows pages
        // 0 and 1.
        pdfView.fromAsset("hymn602m_603.pdf")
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

                Intent intent = new Intent(SheetMusic602.this, SheetMusic601.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                // Must follow startActivity and finish for the custom animation to apply.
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

                Intent intent = new Intent(SheetMusic602.this, SheetMusic603.class);
                startActivity(intent);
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

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Without userTouched, no player is created or started.
        if (userTouched) {

            if (mediaPlayer == null) {
                mediaPlayer = mediaPlayer.create(SheetMusic602.this, R.raw.song602l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Counting from trackIndex 1: passes 1, 2 and 3 each end with a rewind and
                    // replay, and pass 4 hits 4 and releases, so four plays. A trackIndex above 4
                    // matches neither branch.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Reset so a counter left at 4 does not cut the next player to a
                            // single pass.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for new and existing players alike, resuming an existing one in place.
            mediaPlayer.start();
        }
    }
}
