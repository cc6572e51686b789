/*
 * Displays one hymn's sheet music and plays its audio, with buttons to the screens before and
 * after. onCreate loads pages 0 and 1 of a PDF asset. Play builds a MediaPlayer from the raw
 * resource song678k when the inherited mediaPlayer field is null, applying the speed setting where
 * the platform allows. The completion listener and both navigation handlers release the player and
 * clear the field, so the next Play begins with a fresh instance.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic678 extends SheetMusicSuperClass {

    /**
     * Reveals the speed control, then starts audio only if userTouched has been set.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Building only when null keeps a single player across taps on this screen.
            if(mediaPlayer==null){
                mediaPlayer=MediaPlayer.create(this, R.raw.song678k);
                // Skipped before API 23, where setPlaybackParams is not available.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(playbackParams);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 there is one pass, and then the player is released and
                    // trackIndex is reset to 1.
                    int repeatCount=1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // The pass count sits in the activity's trackIndex field, so it carries
                        // over between completions.
                        if(trackIndex<repeatCount){
                            ++trackIndex;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else  if (trackIndex==repeatCount){
                            trackIndex=1;
                            // Clearing the field after release tells Play to create a new player.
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
        // Shows the first two pages of the asset, opening on page 0.
        pdfView.fromAsset("hymn678.pdf")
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
                // Returns to the previous screen; finish keeps this one off the back stack.
                Intent back=new Intent(SheetMusic678.this, SheetMusic677.class);
                startActivity(back);
                finish();
                Log.i("TAG","Left to Right");
                // Placed after startActivity and finish so the slide replaces the default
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
                // Same steps as back, toward the next screen with the slide reversed.
                Intent next = new Intent(SheetMusic678.this, SheetMusic679.class);
                startActivity(next);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                // Freeing the player stops its audio when the user moves on.
                if(mediaPlayer!=null){
                    mediaPlayer.release();
                    mediaPlayer=null;
                }
            }
        });
    }
}
