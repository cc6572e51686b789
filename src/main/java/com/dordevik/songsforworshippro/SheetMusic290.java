/*
 * Shows pages 0 and 1 of hymn290.pdf and plays the song290l recording through a lazily created
 * MediaPlayer held in the inherited mediaPlayer field. Each time a play ends, the completion
 * listener either restarts the player or releases it, depending on the inherited trackIndex
 * counter. The back and next buttons move to SheetMusic289 or SheetMusic291, finish this screen
 * and release the player so that no audio carries over.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic290 extends SheetMusicSuperClass{

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays unless the inherited userTouched flag is set, although the speed button
        // above is still revealed.
        if (userTouched) {

            // Reusing an existing player means repeated taps never stack several recordings on top
            // of each other.
            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song290l);

                // The API 23 check guards setPlaybackParams, which older Android versions do not
                // have.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3; // number of times the recording is played before the player is released
                    // Example starting from trackIndex 1: two completions raise it to 2 and then 3
                    // with a restart each time. The third completion matches repeatCount, so there
                    // are three plays before release. The value then goes back to 1 for the next
                    // cycle.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // A trackIndex above repeatCount matches neither branch, leaving the player
                        // stopped but not released.
                        if(trackIndex < repeatCount) {
                            //count another play, and update track index
                            trackIndex++;
                            //seek back to the beginning of the recording
                            mediaPlayer.seekTo(0);
                            //play from that zero second
                            mediaPlayer.start();
                        } else if(trackIndex == repeatCount ) {
                            trackIndex = 1;
                            // stop the player, it is the last repeat.
                            mediaPlayer.release();
                            // After release the object cannot be reused, so the field is cleared
                            // and the next Play creates a fresh player.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // Starts a new player, or resumes the existing one if it was paused.
            mediaPlayer.start();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass runs first; pdfView and the buttons used below come from it.
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn290.pdf")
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
                Intent more = new Intent(SheetMusic290.this, SheetMusic289.class);
                startActivity(more);
                // Finishing the current screen stops the back stack from piling up one entry per
                // hymn visited.
                SheetMusic290.this.finish();
                Log.i("TAG", "Left to Right");
                // The slide runs left to right, matching a move to the previous hymn.
                SheetMusic290.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The recording is released on leaving, since finishing the screen does not stop
                // the player by itself.
                if(mediaPlayer!= null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Mirrors the back button but opens SheetMusic291 with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic290.this, SheetMusic291.class);
                startActivity(more);
                SheetMusic290.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic290.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if(mediaPlayer!= null)
                {
                    //stop
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });


    }

}
