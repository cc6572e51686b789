/*
 * Presents hymn 206 as PDF sheet music and plays its recording four times per run, with navigation
 * to SheetMusic205 and SheetMusic207. The inherited mediaPlayer is the only player. Play creates
 * it on demand and starts it, while the completion listener and both buttons release it and clear
 * the field. The repeat count is tracked in the inherited trackIndex, and the listener returns it
 * to 1 when the player is released.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic206 extends SheetMusicSuperClass {

    /**
     * Reveals the speed button, and plays only once userTouched has been set.
     */
    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Reuses any live player; a null field means there is none yet or it was released.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song206l);
                // Playback parameters such as speed need API 23, so older devices keep the default
                // rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The most plays among these sheets: four.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // From trackIndex 1, the completions at 1, 2 and 3 each rewind, replay and
                        // step the index up, and the completion at 4 releases the player, so the
                        // track plays four times in all. Any index above 4 skips both branches and
                        // keeps the player.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic206.this.mediaPlayer.seekTo(0);
                            SheetMusic206.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Putting the counter back to 1 lets the next player run its full four
                            // plays.
                            trackIndex = 1;
                            SheetMusic206.this.mediaPlayer.release();
                            SheetMusic206.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Begins playback on a fresh player or resumes the existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Loads hymn206.pdf, showing pages 0 and 1 from page 0 with antialiasing and no gap
        // between pages.
        pdfView.fromAsset("hymn206.pdf").
                pages(0, 1).
                enableSwipe(true).
                swipeHorizontal(false).
                enableDoubletap(true).
                defaultPage(0).

                enableAnnotationRendering(false).
                password(null).
                scrollHandle(null).
                enableAntialiasing(true).
                spacing(0).
                load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic206.this, SheetMusic205.class);
                startActivity(intent);
                // Ends this sheet so that switching to the previous one replaces it rather than
                // stacking.
                finish();
                Log.i("TAG", "Left to Right");
                SheetMusic206.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic206.this, SheetMusic207.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                SheetMusic206.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The player is freed so that no audio carries over to the next sheet.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
