/*
 * Displays hymn 237 from a PDF asset that it shares with the 238 screen, and plays its own
 * recording. The back and next buttons go to 236 and 238. Play builds the MediaPlayer once
 * userTouched is true and repeats the track through the completion listener, keeping count in the
 * inherited trackIndex. Each button opens the neighbour screen, finishes this one and releases the
 * shared player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic237 extends SheetMusicSuperClass {
    /**
     * Only the speed button shows until userTouched is set. A second call with a live player
     * resumes it and keeps the count.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched)
        {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song237l);
                // PlaybackParams only exists from API 23, so the speed is set only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4 with trackIndex from 1 means 4 plays per run.
                    final int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Worked run: completions take trackIndex from 1 to 2, 3 and 4, replaying
                        // each time, and the completion at 4 releases the player after four plays.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // trackIndex is reset before release so that the next run counts from
                            // 1 again.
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
        // The superclass must set things up before pdfView and the buttons are used below.
        super.onCreate(savedInstanceState);

        // hymn237_38.pdf is shared with 238; pages(0, 1) limits this page to the first two pages of
        // that file.
        pdfView.fromAsset("hymn237_38.pdf")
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

                Intent intent = new Intent(SheetMusic237.this, SheetMusic236.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                // This must directly follow startActivity and finish for the left slide to take
                // effect.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released only if it exists. The field is cleared so that a later
                // Play builds a new one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic237.this, SheetMusic238.class);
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
}
