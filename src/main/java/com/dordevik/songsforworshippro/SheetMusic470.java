/*
 * Displays hymn470.pdf and plays its audio on request. The back and next buttons lead to screens
 * 469 and 471. Play creates the MediaPlayer lazily in the inherited mediaPlayer field. A
 * completion listener counts plays in trackIndex, restarting the track until the count is met and
 * then releasing it. Leaving by either button starts the neighbouring screen, finishes this one
 * and releases the player so audio does not outlive the screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic470 extends SheetMusicSuperClass {

    /**
     * When userTouched is false, only the speed button is shown. Otherwise an existing player is
     * reused through start, so pressing again never stacks a second player.
     */
    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched == false) {
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic470.this, R.raw.song470l);
                // Speed settings in playbackParams are applied only on API 23 (M) or later;
                // earlier versions keep the default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Worked case with trackIndex starting at 1: completions raise it to 2, 3,
                    // then 4, seeking to 0 and restarting each time. On the completion at 4 the
                    // index returns to 1 and the player is released, giving four plays in total.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // replay from the start until the repeat count is reached, then release
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();;
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // A null field is what tells the next Play call to create a new
                            // player.
                            mediaPlayer = null;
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
        pdfView.fromAsset("hymn470.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic470.this, SheetMusic469.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // Freeing the player on exit keeps audio from this hymn from running under the
                // next screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic470.this, SheetMusic471.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
