/*
 * Renders hymn sheet music from a PDF asset and plays an audio track that repeats a set number of
 * times, with back and next buttons to SheetMusic60 and SheetMusic62. Play builds the MediaPlayer
 * lazily and always ends by calling start. The completion listener then compares the shared
 * trackIndex with its repeatCount to decide whether to rewind or release. The navigation handlers
 * finish this screen and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic61 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // Visibility is set before the userTouched check, so the control appears whatever that
        // flag holds.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {

                // MediaPlayer.create returns a player that is already prepared, so start can be
                // called on it directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song61l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4 yields four plays when trackIndex begins at 1. Three
                    // completions restart from 0, and the fourth releases the player.
                    int repeatCount =4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            // trackIndex is an inherited field rather than a listener local, so
                            // its count survives across completions and is visible to the rest of
                            // the class.
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer =null;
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
        // Both page indices 0 and 1 of the asset are shown, with double-tap zoom and vertical
        // swiping enabled.
        pdfView.fromAsset("hymn061m_62.pdf")
                .pages(0,1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button targets SheetMusic60, one screen lower in the numbered sequence.
                Intent previousPage = new Intent(SheetMusic61.this, SheetMusic60.class);
                startActivity(previousPage);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(SheetMusic61.this, SheetMusic62.class);
                startActivity(nextPage);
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
