/*
 * Renders the first two pages of hymn291.pdf and plays song291l when the user triggers Play. One
 * MediaPlayer is kept in the inherited mediaPlayer field and created only when that field is null.
 * The completion listener relies on the inherited trackIndex to decide between restarting and
 * releasing. The back and next buttons swap in SheetMusic290 or SheetMusic292, finish this screen
 * and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic291 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Guarded by the inherited userTouched flag; when it is false the method only shows the
        // speed button.
        if (userTouched) {

            // A null field is the signal that no player exists yet or that the last one was
            // released.
            if(mediaPlayer== null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song291l);

                // playbackParams can only be applied on API 23 and newer, where setPlaybackParams
                // was added.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5; // number of times the recording is played before the player is released
                    // Trace from trackIndex 1: four completions step it through 2, 3, 4 and 5,
                    // restarting each time. The fifth completion equals repeatCount, so the
                    // recording plays five times in total. Setting it back to 1 lets the next
                    // cycle repeat fully.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Values above repeatCount fall through both branches, so the player is
                        // left neither restarted nor released.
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
                            // Cleared so that Play knows to rebuild the player; starting a
                            // released MediaPlayer is not allowed.
                            mediaPlayer = null;

                        }
                    }
                });

            }
            // This call serves both cases, starting a new player or resuming one that was paused.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass must run first, because this method relies on the pdfView and the buttons
        // it inherits.
        super.onCreate(savedInstanceState);
        pdfView.fromAsset("hymn291.pdf")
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
                Intent more = new Intent(SheetMusic291.this, SheetMusic290.class);
                startActivity(more);
                // Finishing here keeps the back stack one screen deep while browsing.
                SheetMusic291.this.finish();
                Log.i("TAG", "Left to Right");
                // Applied directly after the screen switch so that Android animates this
                // transition with a slide to the right.
                SheetMusic291.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Frees the player so that the recording does not go on sounding after this screen
                // is gone.
                if(mediaPlayer!= null)
                {
                    // stop the player
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        // Same as the back handler, but it goes forward to SheetMusic292 and slides the other way.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent more = new Intent(SheetMusic291.this, SheetMusic292.class);
                startActivity(more);
                SheetMusic291.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic291.this.overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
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
