/*
 * Displays a hymn's sheet music as a two-page PDF and plays its recording once, with back and next
 * buttons to the nearby hymn screens. Play creates the shared mediaPlayer only when it is null and
 * hooks a listener that counts plays in trackIndex. Once playback completes, or either navigation
 * handler runs, the player is released and the field nulled, so the next Play call creates
 * another.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.ogoti.sfwhymnal.R;

public class SheetMusic682 extends SheetMusicSuperClass {


    /**
     * Always shows the speed button, but only touches audio once userTouched is set. An existing
     * player is started again as it is.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            //check state of mediaPlayer
            if (mediaPlayer == null) {
                //create mediaPlayer
                mediaPlayer = MediaPlayer.create(this, R.raw.song682);
                // The speed settings call needs API 23, so older devices play without
                // playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                //listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Trace for repeatCount 1 with trackIndex at 1: the test fails and the
                        // else branch resets and releases, so one completion ends playback.
                        // SheetMusic682.this avoids the shadowing callback parameter.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic682.this.mediaPlayer.seekTo(0);
                            SheetMusic682.this.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic682.this.mediaPlayer.release();
                            SheetMusic682.this.mediaPlayer = null;
                        }
                    }
                });

            }
            //starting mediaPlayer
            SheetMusic682.this.mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // Loads pages 0 and 1 of the asset for vertical scrolling, double-tap on and no spacing
        // between pages.
        pdfView.fromAsset("hymn682.pdf")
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
        // Both buttons move to the adjacent hymn and finish this screen, with the slide override
        // placed after those calls as it must be. The player is released to silence it.
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(SheetMusic682.this,SheetMusic681.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(SheetMusic682.this,SheetMusic683.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
