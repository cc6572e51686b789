/*
 * Displays a hymn's two-page PDF score and plays its recording, with back and next buttons moving
 * between adjacent hymn screens. The activity builds its view in onCreate and sets each button to
 * open its neighbour, finish this screen, apply a slide animation and release any player. Play
 * lazily creates the player, applies playbackParams on newer devices, registers a completion
 * listener that counts repeats, and starts playback.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic359 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe is enabled with horizontal swiping off, so the two pages scroll vertically with no
        // spacing.
        pdfView.fromAsset("hymn359.pdf")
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
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic359.this, SheetMusic358.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This slide pair is the opposite of the one the next button uses, which marks a
                // backward move.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    // Release frees the player's native resources, and the field is nulled so no
                    // reference to the released player remains.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic359.this, SheetMusic360.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Taps made before userTouched is true do nothing beyond revealing speedFab.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song359l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This is skipped below API 23, where setPlaybackParams is not available.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This value sets how many plays run before the player is released.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4, from index 1 the clip plays four times, then the
                        // player is released and the index reset to 1. An index above 4 matches no
                        // branch.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            // The release here ends the repeats, so the next Play must build a new
                            // player.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                });

            }

            mediaPlayer.start();

        }

    }
}
