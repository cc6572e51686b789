/*
 * Opens the first two pages of a hymn PDF from the assets and plays its audio clip a set number of
 * times. It sits between SheetMusic146 and SheetMusic148 in a chain of screens. onCreate loads the
 * PDF and hooks up the back and next buttons, and each button starts the neighbour, closes this
 * screen and frees the player. Play lazily creates the player held in the mediaPlayer field. The
 * completion listener rewinds and restarts the same clip until trackIndex reaches repeatCount, and
 * then releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic147 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and the two buttons are used right after this call, so it must come first.
        super.onCreate(savedInstanceState);
        // The view is limited to pages 0 and 1 of the asset.
        pdfView.fromAsset("hymn147.pdf")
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
                // Finishing after the start keeps only one sheet-music screen on the back stack.
                Intent i = new Intent(SheetMusic147.this, SheetMusic146.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition is set after the switch is requested. The slide in from the left
                // signals going back.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // The player is released and the field cleared so audio does not keep playing
                // after the screen closes.
                if (SheetMusic147.this.mediaPlayer != null) {
                    SheetMusic147.this.mediaPlayer.release();
                    SheetMusic147.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic147.this, SheetMusic148.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Here the slide runs the other way, entering from the right for a forward move.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (SheetMusic147.this.mediaPlayer != null) {
                    SheetMusic147.this.mediaPlayer.release();
                    SheetMusic147.this.mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {
        // The speed button is revealed whether or not userTouched lets playback go ahead.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            // check if mp is initialised
            if (mediaPlayer == null) {
                // A player is built only when the field is null, so repeated taps resume one
                // player rather than creating more.
                mediaPlayer = MediaPlayer.create(this, R.raw.song147l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams is only available from API 23. It is applied once, at
                    // creation.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The same clip restarts from 0 on each completion. With repeatCount 4 and
                    // trackIndex starting at 1, it plays 4 times: trackIndex goes 1, 2, 3, 4, then
                    // resets to 1.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex < repeatCount){
                            trackIndex ++;
                            mediaPlayer.seekTo(0);
                            // seekTo(0) rewinds first, so the restart replays the whole clip
                            // instead of continuing from its end.
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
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
