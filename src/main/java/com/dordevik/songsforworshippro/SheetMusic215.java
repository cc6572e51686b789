/*
 * The song plays through one MediaPlayer in the inherited mediaPlayer field. Play creates it only
 * when that field is null and registers a completion listener. The listener uses trackIndex to
 * count plays and restarts the track while the count is below repeatCount. On reaching it, the
 * listener resets the count, releases the player and nulls the field. onCreate displays the PDF
 * and wires the two buttons to open the adjacent screens, finish this one and free any player
 * still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 215. Its audio repeats repeatCount times, and it links to songs 214
 * and 216.
 */
public class SheetMusic215 extends SheetMusicSuperClass {

    /**
     * The view argument is ignored. Each call reveals speedFab, and audio is handled only when
     * userTouched is true.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // A player is created only when the field is null. A repeat call during a run just
            // calls start on the existing one.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic215.this, com.ogoti.sfwhymnal.R.raw.song215l);

                // The API 23 (Android M) check guards setPlaybackParams, which older platforms
                // lack.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 5; // track count starts from 1
                    // Trace with repeatCount 5 and trackIndex at 1: four completions raise it
                    // through 2, 3, 4 and 5, each replaying the song. The fifth completion
                    // releases the player, so five plays in all.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // A trackIndex greater than repeatCount matches neither branch, and the
                        // player is then never released here.
                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // Resetting to 1 lets the next run count from the start. The null
                            // field tells Play to build another player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts the freshly made player, or the one still held.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and both buttons are used straight after this call, so they must be assigned by
        // then.
        super.onCreate(savedInstanceState);

        // Same file as SheetMusic214, but pages is called with the single argument 1 here.
        pdfView.fromAsset("hymn214m_215.pdf")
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

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backIntent = new Intent(SheetMusic215.this, com.dordevik.songsforworshippro.SheetMusic214.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // This comes right after finish, so the left-slide pair overrides the default
                // transition.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(SheetMusic215.this, com.dordevik.songsforworshippro.SheetMusic216.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // The field is null if no run is active. A held player is released here because
                // finishing the activity does not stop it.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }

}
