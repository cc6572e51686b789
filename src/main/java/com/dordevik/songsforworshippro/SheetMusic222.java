/*
 * Shows hymn 222's sheet music from a bundled PDF and plays its recording, with buttons to the
 * hymn 221 and 223 screens. Play creates a MediaPlayer when needed and gives it the shared speed
 * settings. With a count of one, the completion listener normally releases the player after a
 * single pass. Either navigation button launches the adjacent screen, finishes this one and frees
 * any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic222 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is true. The speed control is revealed regardless.
        if (userTouched) {
            // Reuses an existing player. After its release the field is null, and a new one is
            // created on the next tap.
            if (mediaPlayer == null) {
                // The recording resource name differs from the others in its pattern. It is used
                // here as given.
                mediaPlayer = MediaPlayer.create(this, R.raw.song222);
                // setPlaybackParams needs API 23 or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // If trackIndex is 1, the first completion goes straight to the equality
                    // branch: the index stays 1 and the player is released after one play. An
                    // index of 0 would instead replay once.
                    int trackCount = 1;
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
        // pages(0,1) limits the viewer to the first two pages of the asset.
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn222.pdf")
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
                // Opens hymn 221, then finishes this screen before the left-to-right slide is
                // applied.
                Intent i = new Intent(SheetMusic222.this, SheetMusic221.class);
                startActivity(i);
                SheetMusic222.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic222.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releases playback on exit and clears the field.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic222.this, SheetMusic223.class);
                startActivity(i);
                SheetMusic222.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic222.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
