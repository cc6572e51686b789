/*
 * Displays the first two pages of a hymn PDF from the assets and plays that hymn's audio clip. It
 * forms one link in a chain of sheet-music screens. onCreate loads the PDF and sets the back and
 * next buttons to open SheetMusic145 and SheetMusic147, and each button releases the current
 * player first. Play creates the MediaPlayer lazily in the mediaPlayer field, which the buttons
 * and the completion listener also reset. The completion listener loops the clip or frees the
 * player, and it keeps its count in trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic146 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below are touched only after super.onCreate, so that call has to stay
        // first.
        super.onCreate(savedInstanceState);
        // Only pages 0 and 1 of the asset are shown.
        pdfView.fromAsset("hymn146.pdf")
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
            public void onClick(View view) {
                // The previous screen is started and this one is finished, so the back stack stays
                // one screen deep while browsing.
                Intent i = new Intent(SheetMusic146.this, SheetMusic145.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide pair is chosen after the switch is requested. Entering from the left
                // marks a backward move.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // The player is freed here because finishing the screen does not stop audio
                // started from it.
                if (SheetMusic146.this.mediaPlayer != null) {
                    SheetMusic146.this.mediaPlayer.release();
                    SheetMusic146.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic146.this, SheetMusic147.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // These slides mirror the back button, so a forward move enters from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (SheetMusic146.this.mediaPlayer != null) {
                    SheetMusic146.this.mediaPlayer.release();
                    SheetMusic146.this.mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {
        // The speed control becomes visible even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            // check if mp is initialised
            if (mediaPlayer == null) {
                // The player is created only when the field is null, so a second tap resumes the
                // existing player instead of stacking a new one.
                mediaPlayer = MediaPlayer.create(this, R.raw.song146);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters need API 23 or higher. Below that, the clip plays
                    // without them.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount is 1, so starting from trackIndex 1 the clip plays once before
                    // the player is released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex is above repeatCount, neither branch runs and the player
                        // stays alive.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            // Clearing the field hands the next Play call a null, so it builds a
                            // new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // start the playback
            mediaPlayer.start();
        }
    }
}
