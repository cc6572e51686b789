/*
 * Displays sheet music from the hymn505.pdf asset and plays the song505l raw clip a fixed number
 * of times, with back and next buttons leading to SheetMusic504 and SheetMusic506. The player,
 * trackIndex, userTouched, playbackParams and views are inherited fields. Play builds the player
 * only when it is needed, and onCreate sets up the PDF view and the navigation.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic505 extends SheetMusicSuperClass {



    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only once, so later presses call start on the same clip instead
            // of reloading it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song505l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Plays per press: starting with trackIndex at 1, completions raise it to 2
                    // and then 3 with a replay each time, and the completion at 3 releases the
                    // player, so the clip sounds three times.
                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            // The callback parameter shadows the field, so the outer instance is
                            // named to reach the stored player; seekTo(0) rewinds before the
                            // replay.
                            SheetMusic505.this.mediaPlayer.seekTo(0);
                            SheetMusic505.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            // Resetting the counter and nulling the field lets the next press
                            // start a fresh round.
                            trackIndex = 1;
                            SheetMusic505.this.mediaPlayer.release();
                            SheetMusic505.this.mediaPlayer = null;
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



        // Only pages 0 and 1 are shown, scrolling vertically with no gap between them.
        pdfView.fromAsset("hymn505.pdf")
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
            public void onClick(View view) {
                    Intent myintent = new Intent(SheetMusic505.this, SheetMusic504.class);
                    SheetMusic505.this.startActivity(myintent);
                    SheetMusic505.this.finish();
                    SheetMusic505.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    Log.i("TAG", "Left to Right");


                // finish() does not destroy the activity at once, so the clip is still released
                // here; without this the audio would keep playing after the screen is left.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    Intent myintent = new Intent(SheetMusic505.this, SheetMusic506.class);
                    SheetMusic505.this.startActivity(myintent);
                    SheetMusic505.this.finish();
                    SheetMusic505.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    Log.i("TAG", "Left to Right");


                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
