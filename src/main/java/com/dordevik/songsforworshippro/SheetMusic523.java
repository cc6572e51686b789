/*
 * Presents one hymn score with back and next buttons wired to SheetMusic522 and SheetMusic524.
 * Both buttons end this screen and free the inherited mediaPlayer. Play makes the speed button
 * visible and, once userTouched holds, lazily creates a player for this hymn's recording. It sets
 * the shared playback parameters where supported. A completion listener then replays the track,
 * counting in trackIndex, until the count hits four and the player is released.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic523 extends SheetMusicSuperClass {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 of the asset are shown, scrolling vertically, with double-tap zoom,
        // antialiasing and no annotations.
        pdfView.fromAsset("hymn523.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // Back moves to SheetMusic522 and finishes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic523.this, SheetMusic522.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Placed straight after finish() so that the backward slide takes effect on this
                // switch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released on exit so audio does not continue, then set to null.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic523.this, SheetMusic524.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is set; only speedFab appears.
        if(userTouched) {
            // Creation happens once; after that start() resumes the existing player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song523lk);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Guarded by API level, because setPlaybackParams only exists from API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Suppose trackIndex starts the loop at 1. It becomes 2, 3, then 4 with a
                        // replay each time, and the fourth completion triggers release, so four
                        // plays in total.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // Resetting and then releasing leaves a clean state, so the next tap
                            // on Play starts counting from 1 with a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

}
