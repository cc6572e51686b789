/*
 * Shows a single page of the PDF asset shared with hymn 294 and plays the song295 recording on
 * Play. A MediaPlayer is created lazily into the inherited mediaPlayer field. Its completion
 * listener checks the inherited trackIndex against a repeat count of 1, so in the usual case it
 * releases the player after one play. The back and next buttons open SheetMusic294 or
 * SheetMusic296, finish this screen and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic295 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // The inherited userTouched flag must be set for anything to play; the speed button is
        // revealed either way.
        if (userTouched) {

            // A null field means no live player, so one is built; otherwise the existing one is
            // reused.
            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song295);

                // Playback speed can only be set on API 23 and later, so this call is skipped on
                // older versions.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1; // number of times the recording is played before the player is released
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Trace: with trackIndex at 1, 1 is not less than repeatCount 1, so the
                        // else branch releases the player after one play. The recording repeats
                        // only when trackIndex starts at 0.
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
                            // A released player cannot be started again, so the field is cleared
                            // for Play to rebuild it.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // Starts the new player, or resumes the one already held.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass is initialised before pdfView and the buttons it provides are touched.
        super.onCreate(savedInstanceState);
        // Same PDF as hymn 294, but pages is given only 1 instead of 0 and 1.
        pdfView.fromAsset("hymn294m_295.pdf")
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
                Intent more = new Intent(SheetMusic295.this, SheetMusic294.class);
                startActivity(more);
                // Finishing this screen keeps only one hymn screen on the back stack at a time.
                SheetMusic295.this.finish();
                Log.i("TAG", "Left to Right");
                // Requested just after the switch, so Android runs this slide for it.
                SheetMusic295.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Releasing here silences the recording, which would otherwise survive the screen.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Same steps as the back button, moving forward to SheetMusic296 with the opposite
        // animation.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic295.this, SheetMusic296.class);
                startActivity(more);
                SheetMusic295.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic295.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }


            }
        });


    }

}
