/*
 * Shows pages 0 and 1 of the hymn663.pdf asset and plays the song663a audio on request. Play
 * lazily creates a MediaPlayer, applies the inherited playbackParams on API 23 and later, and
 * attaches a completion listener. Since repeatCount is 1, that listener releases the player after
 * a single play while the inherited trackIndex is 1. onCreate loads the PDF and connects the back
 * and next buttons to SheetMusic662 and SheetMusic664. Both handlers free any live player, so
 * mediaPlayer ends up null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic663 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Audio starts only after the inherited userTouched flag is set, but the speed button
        // appears regardless.
        if (userTouched){
            // A player is created once; later taps reach start() directly and resume from the
            // current position.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song663a);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams are limited to API 23 and above, so older devices keep the
                    // default rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With trackIndex at 1, 1 < 1 fails and the equality branch releases on
                        // the first completion, so the track plays once. A trackIndex above 1
                        // falls through both branches.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 keeps it equal to repeatCount, so each new player
                            // also stops after one play.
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

        // The chain is applied only when load() runs at the end.
        pdfView.fromAsset("hymn663.pdf")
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic663.this, SheetMusic662.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The back animation enters from the left and must be set right after
                // startActivity and finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This runs even after finish(), freeing the player so audio does not continue
                // past this screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic663.this, SheetMusic664.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Next uses the mirrored slide, with the new screen entering from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
