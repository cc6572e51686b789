/*
 * Displays pages 0 and 1 of a PDF shared with hymn 295 and plays the song294 recording when Play
 * runs. The MediaPlayer lives in the inherited mediaPlayer field and is built only when that field
 * is null. Its completion listener compares the inherited trackIndex with a repeat count of 1 to
 * decide whether to replay or release. The back and next buttons go to SheetMusic293 or
 * SheetMusic295, finish this screen and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic294 extends SheetMusicSuperClass{

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // The inherited userTouched flag gates all playback; the speed button appears regardless.
        if (userTouched) {

            if(mediaPlayer== null) {
                // Only reached when no player exists, so repeated taps share the same player.
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song294);

                // Guards setPlaybackParams, which is missing below API 23.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1; // number of times the recording is played before the player is released
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With repeatCount at 1 and trackIndex at 1, this test fails on the first
                        // completion. The branch below then releases the player after a single
                        // play. Only a trackIndex below 1 leads to a replay here.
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
                            // Nulling the released player tells the next Play to make a new one,
                            // since a released MediaPlayer cannot restart.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // Covers both a player just created and one that already exists and was paused.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Inherited pdfView and buttons are used below, so the superclass has to set up first.
        super.onCreate(savedInstanceState);
        // Shares its PDF with hymn 295; this screen passes 0 and 1 to pages, while hymn 295 passes
        // only 1.
        pdfView.fromAsset("hymn294m_295.pdf")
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
                Intent more = new Intent(SheetMusic294.this, SheetMusic293.class);
                startActivity(more);
                // Finishing this screen prevents the back stack from growing as hymns are browsed.
                SheetMusic294.this.finish();
                Log.i("TAG", "Left to Right");
                // Called right after the screen change so that the slide-in-from-left animation
                // applies to it.
                SheetMusic294.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Stops the audio by freeing the player; otherwise it would play on after this
                // screen closes.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Same sequence as the back button, but it leads to SheetMusic295 with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic294.this, SheetMusic295.class);
                startActivity(more);
                SheetMusic294.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic294.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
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
