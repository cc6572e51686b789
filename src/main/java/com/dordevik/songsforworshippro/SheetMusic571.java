/*
 * Presents one hymn's score from a PDF asset and plays its audio three times in a row, with back
 * and next buttons linking the adjacent hymn screens. onCreate configures the viewer and the
 * buttons, and Play lazily builds the inherited MediaPlayer and its looping listener. trackIndex
 * and the player are shared with the navigation handlers, which release the player whenever the
 * screen is left.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic571 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The viewer shows page indexes 0 and 1, stacked vertically, starting at the first.
        // Double-tap zoom and antialiasing are on, and annotations are not drawn.
        pdfView.fromAsset("hymn571.pdf")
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
                // Goes back to SheetMusic570 and finishes this screen, so only the new hymn
                // remains in front.
                Intent myIntent = new Intent(SheetMusic571.this, SheetMusic570.class);
                startActivity(myIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // This must follow startActivity and finish to override their default transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Any player still held is released so its audio stops with this screen. The null
                // check covers the cases where Play never created one or the listener already
                // freed it.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward navigation to SheetMusic572, sliding in from the right.
                Intent myIntent = new Intent(SheetMusic571.this, SheetMusic572.class);
                startActivity(myIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }//oncreate

    @Override
    public void Play(View view) {
        // The speed button appears even when userTouched is false and nothing is played.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if(mediaPlayer == null) {
                // A new player is created only when the field is null, so tapping again does not
                // overlap two tracks.
                mediaPlayer = MediaPlayer.create(SheetMusic571.this, R.raw.song571lk);
                // The playback speed in playbackParams can only be applied on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // replay the track until it has played repeatCount times, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // A per-listener constant, so every new player repeats the track the same
                    // number of times.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex persists between plays. Starting from 1 with repeatCount 3,
                        // the track plays 3 times before it is released and trackIndex is reset to
                        // 1. If trackIndex is above 3, nothing happens and the player stays.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Begins playback of a new player, or resumes a paused one where it stopped.
            mediaPlayer.start();
        }
    }//PLAY
}//class
