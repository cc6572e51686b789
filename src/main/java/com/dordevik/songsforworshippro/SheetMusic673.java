/*
 * Presents one hymn's score and plays its recording, which repeats once before stopping. onCreate
 * shows pages 0 and 1 of a PDF asset and wires the back and next buttons. Play creates the
 * MediaPlayer on first use and stores it in the inherited mediaPlayer field. A completion listener
 * counts passes through the shared trackIndex field, replaying or releasing the player. Both
 * navigation handlers also release the player, so Play relies on a null field to rebuild.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic673 extends SheetMusicSuperClass {

    /**
     * Shows the speed button, then starts or resumes audio only after userTouched has been set.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Creating only when null keeps one player per screen across repeated taps.
            if(mediaPlayer==null){
                mediaPlayer=MediaPlayer.create(this, R.raw.song673l);
                // Skipped below API 23, where setPlaybackParams is not available.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 2 the track plays twice: when trackIndex is 1 it becomes 2
                    // and the track replays, and when it is 2 the player is released and the index
                    // is reset to 1.
                    int repeatCount=2;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex were above repeatCount, neither branch would run and the
                        // player would be left as it is.
                        if(trackIndex<repeatCount){
                            ++trackIndex;
                            // Seeking to 0 before start replays the track from its beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else  if (trackIndex==repeatCount){
                            // Resetting to 1 lets the next fresh player count its passes from the
                            // start again.
                            trackIndex=1;
                            mediaPlayer.release();
                            mediaPlayer=null;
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
        // Renders the first two pages vertically, with double-tap zoom and antialiasing on.
        pdfView.fromAsset("hymn673.pdf")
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
                // Steps back to the previous screen and finishes this one.
                Intent back=new Intent(SheetMusic673.this, SheetMusic672.class);
                startActivity(back);
                finish();
                Log.i("TAG","Left to Right");
                // Must follow startActivity and finish for this slide to replace the default
                // animation.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward counterpart of the back handler, using the opposite slide.
                Intent next = new Intent(SheetMusic673.this, SheetMusic674.class);
                startActivity(next);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // Release so no audio continues after the screen changes.
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });
    }
}
