/*
 * Shows page 0 of the hymn659_60.pdf asset and plays the song660l audio once per tap cycle. Play
 * creates a MediaPlayer when none exists, applies the inherited playbackParams on API 23 and
 * later, and adds a completion listener. Because repeatCount is 1, that listener releases the
 * player as soon as the inherited trackIndex is 1. onCreate loads the page and wires the back and
 * next buttons to SheetMusic659 and SheetMusic661. Both handlers release any live player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic660 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The inherited userTouched flag decides whether audio starts, while the speed button is
        // shown regardless.
        if (userTouched){
            // An existing player skips setup, and start() below resumes it from its current
            // position.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song660l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The speed setter is limited to API 23 and above, so older devices use the
                    // default rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex 1, the first branch is skipped and the
                        // first completion releases at once, so the track plays once. A trackIndex
                        // above 1 leaves the player untouched.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // Because the reset value is 1, which equals repeatCount, every later
                            // cycle also ends after one play.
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

        // The settings take effect only when load() runs at the end, and only page index 0 is
        // shown.
        pdfView.fromAsset("hymn659_60.pdf")
                .pages(0)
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
                Intent intent = new Intent(SheetMusic660.this, SheetMusic659.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Back enters from the left; the animation call must come right after
                // startActivity and finish.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The release still runs after finish(), so audio from this screen stops when the
                // user leaves.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic660.this, SheetMusic661.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
