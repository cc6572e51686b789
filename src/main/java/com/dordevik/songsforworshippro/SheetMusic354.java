/*
 * Displays a hymn's sheet-music PDF and plays its recording, with back and next buttons leading to
 * the adjacent hymn screens. onCreate sets up the inherited pdfView and both button listeners, and
 * Play builds a MediaPlayer on demand in the inherited mediaPlayer field. Each exit path and the
 * last completion release that player and null the field, which lets the next Play build a new
 * one. The inherited trackIndex field counts plays across completions.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic354 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only pages 0 and 1 of the asset are shown, scrolling vertically. Double-tap zoom and
        // antialiasing are on, while annotations, the scroll handle and page spacing are off.
        pdfView.fromAsset("hymn354.pdf")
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
                Intent i = new Intent(SheetMusic354.this, SheetMusic353.class);
                startActivity(i);
                // Finishing this screen keeps it off the back stack, so paging back and forth does
                // not stack screens.
                finish();
                Log.i("TAG", "Left to Right");
                // Placed after startActivity and finish so this slide animation applies to the
                // switch.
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
                Intent i = new Intent(SheetMusic354.this, SheetMusic355.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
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
        // Until userTouched is set, a tap only reveals speedFab and no audio plays.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song354l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The clip plays repeatCount times. Starting from trackIndex 1 with
                        // repeatCount 4, it repeats at indexes 2, 3 and 4, then the player is
                        // released. A trackIndex above repeatCount matches neither branch and keeps
                        // the player.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Rewinding first makes start replay the clip from its beginning.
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

            mediaPlayer.start();

        }

    }

}
