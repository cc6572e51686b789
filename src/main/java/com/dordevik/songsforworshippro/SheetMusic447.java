/*
 * Displays a hymn's PDF sheet music and plays its audio, relying on the views, player field and
 * trackIndex counter of SheetMusicSuperClass. onCreate loads the PDF and links back to
 * SheetMusic446 and forward to SheetMusic448. Play makes one MediaPlayer when none exists and the
 * completion listener replays it until trackIndex reaches 4, then releases it; leaving by either
 * button also releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic447 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        // Only a set userTouched flag lets audio start; otherwise only the speed control shows.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic447.this, R.raw.song447l);
                // Playback parameters need API 23, so older devices skip them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at trackIndex 1, completions 1 to 3 replay the track and the fourth
                    // releases it, for four plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Uses the field mediaPlayer rather than the callback's mp argument for
                        // the rewind and restart.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Puts the count back to 1 and drops the player so the next Play call
                            // starts over.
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
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Only pages 0 and 1 are shown, opening on page 0 with no scroll handle.
        pdfView.fromAsset("hymn447.pdf")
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
                // Back opens SheetMusic446 and finishes this screen.
                Class activity = SheetMusic446.class;
                Intent intent = new Intent(SheetMusic447.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // Releasing after finish still runs, because finish does not end this method
                    // early.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens SheetMusic448, the same steps as back with the slide reversed.
                Class activity = SheetMusic448.class;
                Intent intent = new Intent(SheetMusic447.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
