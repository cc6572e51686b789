/*
 * Shows only the second page of a PDF shared with the previous screen, plays this hymn's audio and
 * moves to the adjacent hymn screens. The back and next handlers launch the neighbour, finish this
 * activity, set a slide animation and release the inherited mediaPlayer. Play creates the player
 * only when the field is null and applies playbackParams on API 23 and up. A completion listener
 * replays the track until the inherited trackIndex reaches three.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic605 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(1) shows just the second page of the asset SheetMusic604 also loads.
        pdfView.fromAsset("hymn604m_605.pdf")
                .pages(1)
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

                Intent intent = new Intent(SheetMusic605.this, SheetMusic604.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                // Back uses the left-to-right slide, the reverse of the next button.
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

                Intent intent = new Intent(SheetMusic605.this, SheetMusic606.class);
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

        // Without userTouched, no player is made or started.
        if (userTouched) {

            if (mediaPlayer == null) {
                mediaPlayer = mediaPlayer.create(SheetMusic605.this, R.raw.song605lk);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Counting from trackIndex 1: completion 1 goes to 2, completion 2 goes to 3,
                    // each with a replay, and completion 3 equals 3 and releases, giving three
                    // plays. Above 3, neither branch runs.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            // Rewinding to 0 before start makes each repeat play from the
                            // beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Reset to 1 so the next player again gets three passes.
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
