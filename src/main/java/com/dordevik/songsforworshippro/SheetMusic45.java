/*
 * Shows the sheet music in hymn045.pdf and plays its audio track several times in a row, building
 * on the pdfView, buttons, player and counters from SheetMusicSuperClass. The back and next
 * buttons move to SheetMusic44 or SheetMusic46, finish this activity and release any player. Play
 * creates a player only when none exists. A completion listener then replays the track from the
 * start until the shared trackIndex reaches repeatCount, and then releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic45 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first two pages, indices 0 and 1, are shown in a vertical swipeable list with
        // double-tap zoom and no spacing.
        pdfView.fromAsset("hymn045.pdf")
                .pages(0, 1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic45.this, SheetMusic44.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing the player here stops the audio when the user leaves. Nulling it keeps
                // Play's null check meaningful.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic45.this, SheetMusic46.class);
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

        // Without userTouched, no player is created and nothing starts playing.
        if (userTouched) {

            // Because the player is reused while it exists, a later tap continues the same round
            // of repeats.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song45l);
                // playbackParams applies only on API 23 (M) and above, where setPlaybackParams is
                // available.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This hymn repeats five times. Starting from trackIndex 1, completions 1
                    // through 4 restart the track, and the fifth completion resets the counter and
                    // releases the player.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The listener goes through SheetMusic45.this because its parameter has
                        // the same name as the field. A trackIndex above 5 triggers neither
                        // branch.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic45.this.mediaPlayer.seekTo(0);
                            SheetMusic45.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic45.this.mediaPlayer.release();
                            SheetMusic45.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts the player whether it was just built or kept from an earlier tap.
            mediaPlayer.start();

        }

    }
}
