/*
 * Displays this hymn's sheet music from the second page of a PDF asset that SheetMusic532 also
 * uses, and plays the recording a fixed number of times on request. Play, the completion listener
 * and both navigation handlers share the inherited mediaPlayer and trackIndex. Play creates a
 * player only when the field is null, and the listener and the handlers release it and clear the
 * field, so the next Play builds a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic533 extends SheetMusicSuperClass {

    /**
     * Nothing plays unless userTouched is set, although the speed button is shown every time. A
     * held player is started as it is; otherwise a new one is built for this track and given its
     * listener.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song533lk);
                // The speed setting is applied only on API 23 (M) and above, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completions restart the track until trackIndex reaches repeatCount. Counting from
                // 1, the track plays 5 times, with completions at 1 to 4 replaying it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // SheetMusic533.this reaches the field that the parameter hides.
                            // Seeking to 0 makes each replay start from the beginning.
                            SheetMusic533.this.mediaPlayer.seekTo(0);
                            SheetMusic533.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // When trackIndex reaches 5 it is reset to 1 and the player is
                            // released and cleared, so a later Play builds a new player and gets
                            // five plays again.
                            trackIndex = 1;
                            SheetMusic533.this.mediaPlayer.release();
                            SheetMusic533.this.mediaPlayer = null;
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
        // pages(1) shows only page index 1 of the asset that SheetMusic532 also reads.
        pdfView.fromAsset("hymn532m_533.pdf")
                .pages(1)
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

        // Moves to the previous sheet and releases the player so this hymn's audio stops. The
        // slide is set right after finish so it applies to this change.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic533.this, SheetMusic532.class);
                SheetMusic533.this.startActivity(i);
                SheetMusic533.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The same sequence toward the next sheet, with the slide reversed.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic533.this, SheetMusic534.class);
                SheetMusic533.this.startActivity(i);
                SheetMusic533.this.finish();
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
