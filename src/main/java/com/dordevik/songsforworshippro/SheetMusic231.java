/*
 * Shows the sheet music for hymn 231 from a bundled PDF and plays its recorded track on request.
 * The back and next buttons open the 230 and 232 screens. Play creates a MediaPlayer on first use,
 * and the player's completion listener replays the track a fixed number of times. mediaPlayer,
 * trackIndex, userTouched and playbackParams are fields from SheetMusicSuperClass, so Play and
 * both button handlers share one player and one repeat counter.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic231 extends SheetMusicSuperClass {
    /**
     * The speed control is shown on every call, but the player is touched only once userTouched is
     * true. If a player already exists, this just calls start on it, so trackIndex keeps counting
     * instead of starting over.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched)
        {
            // A null field means no player is active: either this is the first use, or the last
            // repeat or a button press released the player and cleared the field.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song231l);
                // PlaybackParams and setPlaybackParams exist only from API 23 (M), so older
                // devices play the track at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The track is played repeatCount times in a row; with trackIndex at 1 that
                    // means 4 plays before the player is released.
                    final int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each completion below repeatCount bumps trackIndex and restarts from the
                        // start, so trackIndex 1, 2, 3 loop and 4 ends the run.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 before release means the next Play
                            // starts a full new run.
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

    /**
     * super.onCreate must run first, because pdfView and both buttons are used right after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The second argument to pages selects which PDF pages show; 237 and 238 share one file and
        // pick different pages.
        pdfView.fromAsset("hymn231.pdf")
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

                Intent intent = new Intent(SheetMusic231.this, SheetMusic230.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                // This runs straight after startActivity and finish so that the slide replaces the
                // default transition; back slides the new screen in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release frees the player's native resources. The null check covers a player that
                // was never created or was already released after its last repeat.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic231.this, SheetMusic232.class);
                startActivity(intent);
                finish();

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
