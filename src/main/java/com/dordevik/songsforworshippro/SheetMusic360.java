/*
 * Shows a hymn's PDF sheet music and plays its recording on demand, with back and next buttons
 * that open the neighbouring hymn screens. onCreate prepares the inherited pdfView and the two
 * listeners. Play creates and starts the player held in the inherited mediaPlayer field.
 * Navigation and the final completion release the player and null the field, and the completion
 * listener resets the inherited trackIndex to 1.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic360 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass call in onCreate, and here it comes before anything
        // else.
        super.onCreate(savedInstanceState);

        // Settings are applied before load(). Annotations are not drawn, and no password or scroll
        // handle is supplied.
        pdfView.fromAsset("hymn360.pdf")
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
                Intent i = new Intent(SheetMusic360.this, SheetMusic359.class);
                startActivity(i);
                // Finishing keeps this screen from staying beneath the previous one on the back
                // stack.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic360.this, SheetMusic361.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    // Audio stops here instead of continuing after the next screen opens.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is built only when the field is null, so taps on an existing player
                // reuse it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song360k);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This is applied only from API 23, where setPlaybackParams was added.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1, a completion at index 1 releases the player and keeps
                        // the index at 1, so each session plays once. An index above 1 leaves the
                        // player unreleased.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            // Release, then null, so the next Play creates a new player.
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
