/*
 * Shows the sheet music for one hymn from the hymn032.pdf asset and plays its audio, with back and
 * next buttons that swap this screen for the 31 and 33 screens. Play creates a single MediaPlayer
 * in the inherited mediaPlayer field when none exists, and the completion listener replays it
 * while counting passes in the inherited trackIndex. Release happens on the last completion or
 * when either button leaves, and each release nulls the field so Play can build a new player
 * later.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic32 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button becomes visible on every tap, even when the userTouched check below
        // blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A null field means no live player, either because none was made yet or because the
            // last one was released; otherwise the existing player is reused.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song32l);
                // Playback speed can only be set from API 23 onward, so earlier devices skip it
                // and play at normal speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 4 and trackIndex starting at 1, completions move it to 2, 3
                    // and 4, and the fourth completion releases, so the song plays four times.
                    int repeatCount = 4;


                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Now check if there's another track. If there's not another track, you're done.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting the shared counter to 1 lets the next player built by Play
                            // count its passes from the start again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // start begins a new player or resumes a paused one held in the field.
            mediaPlayer.start();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn032.pdf")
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
                Intent ii=new Intent(SheetMusic32.this, SheetMusic31.class);
                startActivity(ii);//inbuilt method to start another activity
                finish();//destroy current activity
                Log.i("TAG", "Left to Right" );
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii=new Intent(SheetMusic32.this, SheetMusic33.class);
                startActivity(ii);//inbuilt method to start another activity
                finish();//destroy current activity
                Log.i("TAG", "Left to Right" );
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                // Releasing before this screen goes away stops its audio; the null check allows
                // leaving without ever pressing Play.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
