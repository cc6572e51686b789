/*
 * Displays the hymn581.pdf asset as scrolling sheet music and plays its recording on request,
 * repeating it a fixed number of times. Play builds one MediaPlayer lazily in the shared
 * mediaPlayer field. The player's completion listener uses the shared trackIndex counter to choose
 * between replaying the track and releasing the player. onCreate loads the PDF and wires the back
 * and next buttons to SheetMusic580 and SheetMusic582, so it must run before any tap. Both buttons
 * finish this screen and free any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic581 extends SheetMusicSuperClass {
    @Override
    public void Play(View view){
        // The speed button is made visible on every tap, even when userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){

            // A null field means no live player exists. A non-null one is resumed, so playback
            // continues from where it paused.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song581l);//sets file to be played
                // PlaybackParams require API 23 (M), so below that the track plays at the normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Worked count: after a reset to 1, completions at 1 and 2 restart the track
                    // and the one at 3 releases it, giving three plays.
                    int trackCount = 3; //Replays until trackIndex reaches this value
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (trackIndex < trackCount){
                            trackIndex += 1;
                            mediaPlayer.seekTo(0); //From the beginning
                            mediaPlayer.start();
                        }
                        else if (trackIndex ==trackCount){
                            // Setting the index back to 1 prepares the count for the next Play.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // The released player can't be started again, so the field is nulled
                            // and Play builds a fresh one.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This works for both a new player and a paused one.
            mediaPlayer.start();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstance){
        // pdfView and both buttons are used right below, so the superclass must have set them up
        // by now.
        super.onCreate(savedInstance);
        //Instantiates and loads pdf file to pdfviewer
        pdfView.fromAsset("hymn581.pdf")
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

        //Overrides onClick events for backbutton and nextbutton
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Back opens SheetMusic580, and finish keeps this screen off the back stack.
                Intent intent = new Intent(SheetMusic581.this, SheetMusic580.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // This follows startActivity and finish so the left slide replaces the default
                // transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here stops and frees the audio of the screen being left.
                if(mediaPlayer!=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Next opens SheetMusic582 with a right-to-left slide, mirroring the back handler.
                Intent intent = new Intent(SheetMusic581.this, SheetMusic582.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
