/*
 * Presents hymn 218's sheet music from a bundled PDF and plays its recording, with navigation to
 * hymns 217 and 219. Play builds the MediaPlayer lazily and applies the shared playbackParams. Its
 * completion listener replays the track three times, counting passes in the inherited trackIndex.
 * The back and next buttons both open the adjacent screen, finish this one and release any active
 * player so that no audio outlives the screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic218 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Creation happens only when no player exists, so tapping again during playback reuses
            // the same player. After the final pass or a navigation the field is null, and the
            // next tap creates a fresh player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song218l);
                // The playback-speed call needs API 23 or higher; below that the recording plays
                // at its normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, completions at 1 and 2 move it to 2 and 3 and
                    // seek back to the start. The completion at 3 resets it to 1 and releases the
                    // player: three plays in all.
                    int trackCount = 3;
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
        // Called before the viewer is set up. pages(0,1) shows the first two pages of the file.
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn218.pdf")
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
                Intent i = new Intent(SheetMusic218.this, SheetMusic217.class);
                // startActivity precedes finish so the next screen is launched while this one is
                // still alive. The slide animations are applied right after finish, as
                // overridePendingTransition requires.
                startActivity(i);
                SheetMusic218.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic218.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Freeing the player stops the music on exit. The null lets a later check see that
                // the player is gone.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic218.this, SheetMusic219.class);
                startActivity(i);
                SheetMusic218.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic218.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
