/*
 * Displays hymn 221's sheet music from a bundled PDF and plays its recording, with links to the
 * hymn 220 and 222 screens. Play lazily creates a MediaPlayer using the shared speed settings. The
 * completion listener replays the track until the inherited trackIndex reaches four, then resets
 * it and releases the player. Navigation in either direction starts the neighbouring screen,
 * finishes this one and releases any active player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic221 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Shown on every tap, whether or not playback begins.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Creating only when null avoids a second overlapping player. A released player is
            // always nulled first, so this check then sees it as missing.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song221l);
                // API 23 is required for playback speed control, so the call is skipped on older
                // systems.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Trace from trackIndex 1: completions step it to 2, 3 and 4 with a replay
                    // each time. At 4 it returns to 1 and the player is released, after four
                    // plays.
                    int trackCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < trackCount) {
                            trackIndex = trackIndex + 1;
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
            // Starts a newly built player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inherited setup comes first. The viewer is limited to pages 0 and 1.
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn221.pdf")
                .pages(0,1)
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
                Intent i = new Intent(SheetMusic221.this, SheetMusic220.class);
                startActivity(i);
                SheetMusic221.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic221.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic221.this, SheetMusic222.class);
                startActivity(i);
                SheetMusic221.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic221.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Frees the player on leaving so sound stops. The field is nulled to mark it gone.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
