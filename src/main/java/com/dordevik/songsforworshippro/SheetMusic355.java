/*
 * Shows a two-page hymn PDF and plays its recording on demand, linking back and forward to the
 * adjacent hymn screens. onCreate prepares the viewer and the two navigation listeners. Play
 * creates the player only when the inherited mediaPlayer field is null. Each release is paired
 * with setting the field to null, whether it comes from a navigation tap or from the final
 * completion, so a later Play starts from a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Hymn screen with the same layout as its neighbours; only the file names, the linked screens and
 * repeatCount differ.
 */
public class SheetMusic355 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate call, and it comes before any inherited view
        // such as pdfView is used here.
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn355.pdf")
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
                Intent i = new Intent(SheetMusic355.this, SheetMusic354.class);
                startActivity(i);
                // This screen is finished after the new one is started, so Back from the previous
                // screen does not return here.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    // Leaving the screen stops any playing audio by releasing the player, and the
                    // null marks that no player exists.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic355.this, SheetMusic356.class);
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
        if (userTouched) {
            // Because the player is created lazily, repeated taps while it exists call start on
            // the same player instead of building another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song355l);
                // setPlaybackParams was added in API 23, so earlier devices skip it and use the
                // default playback settings.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 5, starting from index 1, the clip restarts four times
                        // (five plays in total) before it is released. Index 1 is restored, so the
                        // next fresh player again plays five times.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // seekTo(0) rewinds so the next start replays the whole clip.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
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

}
