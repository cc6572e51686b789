/*
 * Presents the first two pages of hymn296.pdf and plays the song296l recording when the user
 * presses Play. One MediaPlayer is created on demand and stored in the inherited mediaPlayer
 * field. The completion listener counts plays in the inherited trackIndex and replays until it
 * reaches five, then releases the player. The back and next buttons switch to SheetMusic295 or
 * SheetMusic297, finish this screen and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic296 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Playback happens only when the inherited userTouched flag is set; the speed button shows
        // regardless.
        if (userTouched) {

            // Building the player only when none exists means extra taps never create a second,
            // overlapping player.
            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song296l);

                // setPlaybackParams was introduced in API 23, so the speed setting is applied only
                // from there on.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5; // number of times the recording is played before the player is released
                    // Beginning with trackIndex 1, four completions step it to 5 with a replay
                    // each time. The fifth completion equals repeatCount, giving five plays in all
                    // before release. The reset to 1 lets a later Play run the full count again.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Values above repeatCount match neither branch, so playback ends without
                        // release.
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
                            // Clearing the field lets Play detect that the released player is gone
                            // and create another.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // Starts a newly built player, or resumes the existing one.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come first, because the inherited pdfView and buttons are used right after.
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn296.pdf")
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
                Intent more = new Intent(SheetMusic296.this, SheetMusic295.class);
                startActivity(more);
                // Closing this screen keeps the back stack from collecting one entry per hymn.
                SheetMusic296.this.finish();
                Log.i("TAG", "Left to Right");
                // The slide is set immediately after the switch so that Android applies it to this
                // change.
                SheetMusic296.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Freeing the player stops the audio when the user moves to another hymn.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Mirrors the back handler but goes to SheetMusic297 with the reverse slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic296.this, SheetMusic297.class);
                startActivity(more);
                SheetMusic296.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic296.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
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
