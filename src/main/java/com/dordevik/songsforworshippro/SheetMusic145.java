/*
 * Shows the first two pages of a hymn PDF from the app assets and plays the matching audio clip.
 * It is one screen in a chain of sheet-music screens. onCreate loads the PDF and wires the back
 * and next buttons to the neighbouring screens, and releases any player on the way out. Play
 * builds a MediaPlayer only when needed and keeps it in the mediaPlayer field, which the buttons
 * and the completion listener also use. The completion listener either restarts the clip or
 * releases the player, and it counts the plays in trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic145 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because pdfView, backButton and nextButton are used straight
        // after it and must already be set up.
        super.onCreate(savedInstanceState);
        // pages(0,1) limits the view to the first two pages of the asset.
        pdfView.fromAsset("hymn145.pdf")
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
                // finish() closes this screen after starting SheetMusic144, so paging back and
                // forth does not pile screens onto the back stack.
                Intent i = new Intent(SheetMusic145.this, SheetMusic144.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This comes right after startActivity and finish so the slide applies to this
                // switch. The new screen enters from the left, which reads as moving backwards.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Releasing and nulling the player stops the audio as the screen leaves and lets
                // the native player go.
                if (SheetMusic145.this.mediaPlayer != null) {
                    SheetMusic145.this.mediaPlayer.release();
                    SheetMusic145.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic145.this, SheetMusic146.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (SheetMusic145.this.mediaPlayer != null) {
                    SheetMusic145.this.mediaPlayer.release();
                    SheetMusic145.this.mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {
        // The speed button is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {

            // check if mp is initialised
            if (mediaPlayer == null) {
                // A player is built only when none exists, so later calls reuse it and start()
                // resumes it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song145);
                // setPlaybackParams exists only from API 23, and it is applied once, when the
                // player is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount is 1, so with trackIndex at 1 the clip plays once, then
                    // trackIndex resets to 1 and the player is released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex is already above repeatCount, neither branch runs and the
                        // player is kept.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){
                            // Nulling the field makes the next Play call build a fresh player.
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
