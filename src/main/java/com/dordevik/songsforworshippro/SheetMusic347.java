/*
 * Shows hymn 347 as sheet music from a PDF asset and plays its audio clip on request. It is one
 * activity in a chain that steps back to hymn 346 or forward to 348. Play builds a MediaPlayer
 * lazily and attaches a completion listener that replays the clip until the inherited trackIndex
 * counter reaches the listener's limit. The listener then frees the player and resets the counter.
 * The back and next handlers open the neighbouring activity, finish this one and release any
 * player, so the clip stops when the user leaves through these buttons.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic347 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button is made visible on every tap, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A player is created only when none exists, so a tap during a run goes to the same
            // player instead of creating a second one.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(SheetMusic347.this, R.raw.song347l);
                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The clip repeats until trackIndex reaches repeatCount. Starting from 1, it
                    // plays 5 times, then the player is released.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // Rewinding before start() replays the clip from its beginning. The
                            // field used here and mp are the same player.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex==repeatCount){
                            // Resetting to 1 before release lets the next Play begin a full run on
                            // a fresh player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field sends the next Play into the creation branch
                            // instead of calling start() on a released player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This runs for both a newly created player and an existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(0,1) limits the view to the first two pages of the asset. They scroll vertically
        // with no gap and no scroll handle.
        pdfView.fromAsset("hymn347.pdf")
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
                // The previous hymn opens as a new activity and this one finishes, so paging
                // through hymns does not grow the back stack.
                Intent i = new Intent(SheetMusic347.this,SheetMusic346.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // The slide in from the left marks a backward step. The next handler uses the
                // mirrored pair.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing the player here stops the clip when the page is left. Nulling the
                // field keeps the shared state in line with the player being gone.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic347.this,SheetMusic348.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

    }



}
