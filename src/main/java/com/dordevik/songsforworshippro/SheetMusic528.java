/*
 * Displays this hymn's two-page sheet music and plays its recording when asked, replaying it a
 * fixed number of times before releasing the player. The inherited mediaPlayer and trackIndex tie
 * the pieces together. Play creates a player only when the field is null, while the completion
 * listener and the back and next handlers each release it and clear the field, so the following
 * Play builds a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic528 extends SheetMusicSuperClass {

    /**
     * This does nothing audible unless userTouched is true; the speed button appears regardless.
     * An existing player is simply started again, and a new one is built, tuned and given its
     * listener only when none is held.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song528l);
                // Playback speed can only be applied on API 23 (M) and up; below that the track
                // plays at its normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The track restarts on each completion until trackIndex equals repeatCount.
                // Counting from 1, it plays 4 times in total.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // SheetMusic528.this is needed because the parameter of the same name
                            // hides the field. The seek to 0 makes each repeat start at the
                            // beginning.
                            SheetMusic528.this.mediaPlayer.seekTo(0);
                            SheetMusic528.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // With trackIndex back at 1 and the field null, the next Play builds a
                            // fresh player and repeats the full four plays.
                            trackIndex = 1;
                            SheetMusic528.this.mediaPlayer.release();
                            SheetMusic528.this.mediaPlayer = null;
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
        // pages(0, 1) shows the first two pages of the asset, and defaultPage(0) opens on the
        // first.
        pdfView.fromAsset("hymn528.pdf")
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

        // The player is released after the activity switch is requested, so this hymn's audio
        // stops when leaving. The slide animation is set right after finish to apply to this
        // change.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic528.this, SheetMusic527.class);
                SheetMusic528.this.startActivity(i);
                SheetMusic528.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Same sequence as the back handler, toward the next sheet and sliding the other way.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic528.this, SheetMusic529.class);
                SheetMusic528.this.startActivity(i);
                SheetMusic528.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
