/*
 * Shows the sheet music in hymn452.pdf and plays its audio track a set number of times, on top of
 * state inherited from SheetMusicSuperClass. The back and next buttons move to SheetMusic451 or
 * SheetMusic453, finish this screen and release any player. Play builds the player only when the
 * field is null. The completion listener counts finished plays in the shared trackIndex and frees
 * the player when the count equals repeatCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic452 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only pages 0 and 1 are loaded, as one vertical swipeable list with no spacing between
        // them.
        pdfView.fromAsset("hymn452.pdf")
                .pages(0, 1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic452.this, SheetMusic451.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Nulling the field after release stops a later Play or listener call from
                // touching a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic452.this, SheetMusic453.class);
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
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // If userTouched is false, only the speed button changes and nothing plays.
        if (userTouched) {

            // Only one player exists at a time. A new one is created only after a round ends or
            // after navigation.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song452l);
                // Custom playback parameters are applied only on API 23 (M) and later.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Trace with trackIndex starting at 1: completions at 1 and 2 restart the
                    // track, and the completion at 3 resets the counter and releases the player,
                    // for three plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The field is addressed through SheetMusic452.this because the listener's
                        // parameter hides it. Counts above 3 are ignored.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic452.this.mediaPlayer.seekTo(0);
                            SheetMusic452.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic452.this.mediaPlayer.release();
                            SheetMusic452.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts the new or the reused player.
            mediaPlayer.start();

        }

    }
}
