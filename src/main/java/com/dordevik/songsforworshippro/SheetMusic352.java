/*
 * Displays hymn 352 from a PDF asset and plays its audio clip on request, as a page between hymns
 * 351 and 353. Play creates a single MediaPlayer lazily and applies the shared playback parameters
 * when the platform supports them. A completion listener replays the clip, counting plays in the
 * inherited trackIndex, and releases the player when the count hits the listener's limit. The back
 * and next buttons start the neighbouring activity, finish this one, and release any player still
 * held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic352 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button becomes visible each time, even if nothing will play.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Only a null field leads to a new player, so a run in progress keeps its player
            // across taps.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(SheetMusic352.this, R.raw.song352l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // setPlaybackParams is guarded by API 23, the level where it was added.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4: a run from trackIndex 1 repeats the clip 4 times, then frees
                    // the player.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // Seeking to 0 makes start() replay the clip from the beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex==repeatCount){
                            // Resetting trackIndex to 1 lets the next run count from the start.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling after release makes the next Play create a fresh player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // The player is started whether it is new or was already held.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pages(0,1) shows the asset's first two pages, with antialiasing and without annotations.
        pdfView.fromAsset("hymn352.pdf")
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
                // Starting hymn 351 and finishing this activity replaces the page instead of
                // stacking it.
                Intent i = new Intent(SheetMusic352.this,SheetMusic351.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // A slide from the left marks this as a backward step.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This releases the player so the clip ends when the user leaves.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward navigation to hymn 353 works the same way, with the mirrored slide.
                Intent i = new Intent(SheetMusic352.this,SheetMusic353.class);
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
