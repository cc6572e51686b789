/*
 * Shows hymn 22's sheet music from a bundled PDF and plays the matching recording, with buttons to
 * the hymn 21 and 23 screens. Play lazily builds a MediaPlayer carrying the shared playback speed.
 * A completion listener restarts the track until the inherited trackIndex equals trackCount, then
 * resets the index and frees the player. Each navigation button launches its neighbour, finishes
 * this screen and releases the player if one exists.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic22 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // A tap before userTouched is set only shows the speed control.
        if (userTouched) {
            // Reuses a live player rather than making another. A release elsewhere nulls the field
            // so the next tap creates one again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song22l);
                // Playback parameters need API 23, so earlier devices ignore the chosen speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex 1, the recording plays four times. Passes 1 to 3 bump the
                    // index and replay, and pass 4 resets the index to 1 and releases the player.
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
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first as the Activity contract requires. The viewer then shows pages 0 and 1 of
        // the asset.
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn022.pdf")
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
                // Hymn 22's previous screen is hymn 21. The slide runs left to right.
                Intent i = new Intent(SheetMusic22.this, SheetMusic21.class);
                startActivity(i);
                SheetMusic22.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic22.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Stops and frees the player so audio ends with the screen, and leaves the field
                // null.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic22.this, SheetMusic23.class);
                startActivity(i);
                SheetMusic22.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic22.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
