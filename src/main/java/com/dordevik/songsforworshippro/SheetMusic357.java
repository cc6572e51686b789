/*
 * Renders a hymn's sheet-music PDF and plays its recording, with buttons that move to the previous
 * and next hymn screens. onCreate configures the inherited PDF view and attaches both navigation
 * listeners. Each of them starts the neighbouring screen, finishes this one and frees any player.
 * Play creates a MediaPlayer only when the inherited field holds none, attaches a listener that
 * replays the clip a fixed number of times, and then starts it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic357 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swiping scrolls vertically, only pages 0 and 1 are shown, there is no gap between pages,
        // and no password is given for the asset.
        pdfView.fromAsset("hymn357.pdf")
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
                // The Intent names the previous hymn screen explicitly and carries no extras.
                Intent i = new Intent(SheetMusic357.this, SheetMusic356.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    // Releasing also stops any clip that is still repeating, so its audio does not
                    // carry on once this screen is left.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic357.this, SheetMusic358.class);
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
        // With userTouched false, the method ends after showing speedFab and leaves any player
        // untouched.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song357l);
                // playbackParams are applied only on API 23 and up, where setPlaybackParams
                // exists.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The listener is attached once per player, when that player is created.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3, from index 1 there are restarts at 2 and 3, so three
                        // plays in all. Index 1 is then restored and the player freed.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            // Nulling the field after release lets the next Play build a new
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
