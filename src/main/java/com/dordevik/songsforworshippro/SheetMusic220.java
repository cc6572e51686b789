/*
 * Shows hymn 220's sheet music from a bundled PDF and its recording, with buttons to the hymn 219
 * and 221 screens. Play shows the speed control and, after user interaction, creates the
 * MediaPlayer if none exists. Its completion listener plays the recording three times in total,
 * tracked by the inherited trackIndex. Both buttons open the adjacent hymn, finish this activity
 * and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic220 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Audio starts only once userTouched is true. Otherwise the tap just shows the speed
        // button.
        if (userTouched) {
            // A single player is kept. It is rebuilt only after the last pass or a navigation has
            // released it and set the field to null.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song220l);
                // Guarded because setPlaybackParams was added in API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Assuming trackIndex is 1 at start: the first completion makes it 2 and
                    // replays, the second makes it 3 and replays, and the third sees 3, resets to
                    // 1 and releases. That gives three plays.
                    int trackCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < trackCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            // Resetting before release leaves trackIndex ready for the next time
                            // Play builds a player.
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
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn220m.pdf")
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
                // startActivity runs before finish, and the slide pair must follow finish
                // immediately to take effect.
                Intent i = new Intent(SheetMusic220.this, SheetMusic219.class);
                startActivity(i);
                SheetMusic220.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic220.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Ends and frees playback when leaving, then clears the reference.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic220.this, SheetMusic221.class);
                startActivity(i);
                SheetMusic220.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic220.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
