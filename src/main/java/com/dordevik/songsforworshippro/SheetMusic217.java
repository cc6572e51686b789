/*
 * Shows hymn 217's sheet music from a bundled PDF and plays its recording, with back and next
 * buttons that move to the neighbouring hymn screens. Play creates a MediaPlayer only when needed.
 * Its completion listener replays the same recording until the inherited trackIndex reaches
 * trackCount, then resets the index and frees the player. Both buttons start the adjacent screen,
 * finish this one and release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic217 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // The speed control appears on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A repeat tap calls start on the existing player instead of creating a second one.
            // The field is null again once the last pass or a navigation has released it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song217l);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Suppose trackIndex is 1 when the player is made. Completions at 1, 2 and 3
                    // raise it to 2, 3 and 4 and replay from the start. The completion at 4 resets
                    // it to 1 and releases the player, so the recording plays four times.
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
        // The inherited setup runs first. Here pages(1) limits the viewer to the single page at
        // index 1 of the asset.
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn216m_217.pdf")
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
                Intent i = new Intent(SheetMusic217.this, SheetMusic216.class);
                startActivity(i);
                SheetMusic217.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic217.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing stops playback when leaving the screen. Nulling the field keeps Play
                // and the listener from touching a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic217.this, SheetMusic218.class);
                startActivity(i);
                SheetMusic217.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic217.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
    }
}
