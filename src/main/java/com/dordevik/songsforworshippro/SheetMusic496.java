/*
 * Shows hymn 496 as a PDF, plays its recording twice per start, and links to hymns 495 and 497.
 * Play creates one MediaPlayer only when needed, held in the inherited mediaPlayer field. The
 * completion listener releases it after the second play, and the navigation handlers do the same.
 * In each case the field is set to null so the next Play creates a new player. The inherited
 * trackIndex counts the plays and is put back to 1 on that release.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic496 extends SheetMusicSuperClass{

    /**
     * If userTouched is false, this only makes the speed button visible. A call while a player
     * exists runs start on it again.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Reached only while no player is held, so taps during playback never add another
                // one. create supplies it already prepared.
                this.mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song496l);

                //change speed of media player
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){mediaPlayer.setPlaybackParams(playbackParams);}

                //replay the song until the repeat count is reached, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 2 and trackIndex from 1, the first completion replays once
                    // and the second resets to 1 and releases: two plays in all.
                    int repeatCount = 2;
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex is held by the activity, so its count carries across every
                        // completion of this player.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // The finished track is rewound so start plays it from the top.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;

                            // A released player cannot be restarted, so the field is cleared for
                            // Play to build a new one.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and both buttons are used right after this returns, so they must be ready by
        // then. The viewer loads pages 0 and 1 of the hymn, scrolling vertically.
        super.onCreate(savedInstanceState);

        //pdfview
        pdfView.fromAsset("hymn496.pdf")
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

        //go to previous page
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic496.this,SheetMusic495.class);
                startActivity(intent);
                // finish ensures the back stack does not grow with each hymn visited.
                finish();

                Log.i("TAG", "Left to Right");
                // This follows startActivity and finish so it overrides the transition. Back
                // slides in from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);

                // Stops playback on leaving. The null check covers a player never created or
                // already released at the end of its run.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        //go to next page
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic496.this,SheetMusic497.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                // Next slides in from the right, reversing the back animation.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
