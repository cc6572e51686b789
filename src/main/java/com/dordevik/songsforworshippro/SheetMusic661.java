/*
 * Shows pages 0 and 1 of the hymn661.pdf asset and plays the song661l audio on request. The first
 * Play creates a MediaPlayer, applies the inherited playbackParams where the platform allows, and
 * adds a completion listener. That listener replays the track once more before releasing it,
 * counting with the inherited trackIndex. onCreate loads the PDF and connects the back and next
 * buttons to SheetMusic660 and SheetMusic662. Both handlers release any active player, so the
 * mediaPlayer field is null afterwards.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic661 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Audio starts only once the inherited userTouched flag is set; the speed button is made
        // visible in every case.
        if (userTouched){
            // Later taps find a player and go straight to start(), resuming rather than
            // rebuilding.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song661l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams are available from API 23 only, so earlier devices keep the
                    // default speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting at trackIndex 1, the first completion raises it to 2 and
                        // rewinds. The second completion sees 2 and releases, so the track plays
                        // twice. Above 2, neither branch runs.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 and clearing the field makes the next Play build a
                            // new player for another two-pass cycle.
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

        // The chained options only take effect once load() is reached at the end.
        pdfView.fromAsset("hymn661.pdf")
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic661.this, SheetMusic660.class);
                startActivity(intent);
                finish();
                // Back slides in from the left; the call only works immediately after
                // startActivity and finish.
                Log.i("TAG", "Left to Right");
                // Running after finish() is fine here: the player is freed so audio stops with the
                // screen.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic661.this, SheetMusic662.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The next screen enters from the right, mirroring the back button's animation.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
