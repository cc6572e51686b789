/*
 * Shows one page of a hymn PDF from the assets and plays its clip several times. It is one screen
 * in a chain, linked back to SheetMusic150 and forward to SheetMusic152. onCreate loads the page
 * and wires the back and next buttons to start the neighbour, finish this screen and release any
 * player. Play creates the MediaPlayer on first need in the mediaPlayer field, which the buttons
 * and the completion listener also clear. The completion listener rewinds and restarts the clip
 * until trackIndex reaches repeatCount, and then frees the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic151 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view and button fields are used right after this, so super.onCreate must run first.
        super.onCreate(savedInstanceState);
        // This file is shared with SheetMusic150, which passes pages(0, 1) where this screen passes
        // pages(1).
        pdfView.fromAsset("hymn150m_151.pdf")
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
            public void onClick(View view) {
                // Starting SheetMusic150 and then finishing keeps a single sheet screen on the
                // back stack.
                Intent i = new Intent(SheetMusic151.this, SheetMusic150.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition is set after the switch. The slide in from the left signals
                // moving back.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // The player is freed on navigation so the clip stops together with this screen.
                if (SheetMusic151.this.mediaPlayer != null) {
                    SheetMusic151.this.mediaPlayer.release();
                    SheetMusic151.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic151.this, SheetMusic152.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide direction is reversed from the back button, so the new screen enters
                // from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (SheetMusic151.this.mediaPlayer != null) {
                    SheetMusic151.this.mediaPlayer.release();
                    SheetMusic151.this.mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {
        // The speed button appears whether or not userTouched lets the clip play.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            // check if mp is initialised
            if (mediaPlayer == null) {
                // Building only when the field is null means repeated taps resume one player
                // instead of stacking several.
                mediaPlayer = MediaPlayer.create(this, R.raw.song151l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is used only on API 23 and later, and only when the player
                    // is created.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 3 and trackIndex starting at 1, the clip plays 3 times, then
                    // trackIndex resets to 1 and the player is released.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex exceeds repeatCount, neither branch runs and the player is
                        // kept.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            // seekTo(0) makes each restart begin at the top of the clip rather
                            // than at its end.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            // After release the field is nulled, so the next Play call creates a
                            // new player instead of reusing a freed one.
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
