/*
 * Displays a hymn's sheet music from a PDF asset shared with the next hymn and plays the matching
 * recording once per run. Play creates the player lazily in the inherited mediaPlayer field. A
 * completion listener checks the inherited trackIndex and releases the player when the count is
 * reached. The back and next buttons open the neighbouring hymn screens, finish this one and free
 * any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic386 extends SheetMusicSuperClass {
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched, a press only shows the speed button and plays nothing.
        if (userTouched) {
            // The existing player is reused, so a press while paused resumes it. The null field
            // left by the listener makes the next press build anew.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song386);
                // Playback parameters such as speed are applied only on API 23 and later, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // partCount 1 with trackIndex at 1 sends the first completion to the release
                    // branch, so the song plays once.
                    int partCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < partCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == partCount) {
                            // Resetting to 1 means the next player again plays its single pass.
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
        // Android requires super.onCreate in an activity's onCreate; it runs before the inherited
        // pdfView and buttons are used below.
        super.onCreate(savedInstanceState);

        // This PDF is shared with SheetMusic387, which passes a different argument to pages.
        pdfView.fromAsset("hymn386m_387.pdf")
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
                Intent intent = new Intent(SheetMusic386.this, SheetMusic385.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Called straight after startActivity and finish so this left-to-right slide
                // applies.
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
                Intent intent = new Intent(SheetMusic386.this, SheetMusic387.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The null check covers a player that was never started or was already released on
                // completion.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
    }
}
