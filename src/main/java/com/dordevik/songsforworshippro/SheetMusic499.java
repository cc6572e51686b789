/*
 * Shows one hymn's sheet music from a bundled PDF and plays its recording on request, with back
 * and next buttons that move to the neighbouring hymn screens. Play builds a MediaPlayer only when
 * the inherited mediaPlayer field is null. The completion listener and both button handlers
 * release that player and null the field, which is what lets a later Play build a fresh one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic499 extends SheetMusicSuperClass{


    @Override
    public void Play (View view){

        // The speed control is shown on every call, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song499l);
                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // After a reset trackIndex is 1, so with repeatCount 3 the track plays three
                    // times in a row: 1→2, 2→3, then at 3 the player is released.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // A released player cannot be started again, so nulling the field
                            // makes the next Play call create a new one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This is also reached when a player already exists, so a paused track resumes from
            // where it stopped.
            mediaPlayer.start();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows page indices 0 and 1 of the asset, scrolling vertically with no gap between pages;
        // nothing is rendered until load ends the chain.
        pdfView.fromAsset("hymn499.pdf").pages(0, 1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back opens hymn 498, and finish drops this screen so the system back key does
                // not return to it.
                Intent intent = new Intent(SheetMusic499.this, SheetMusic498.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic499.this, SheetMusic500.class);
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
