/*
 * Loads one hymn's sheet music from a PDF asset and plays the matching raw audio track, with back
 * and next buttons that switch to the neighbouring hymn screens. The player lives in the inherited
 * mediaPlayer field, which is shared by Play, the completion listener and both click handlers. The
 * listener's final branch and both handlers release the player and null the field, which is how
 * Play knows to build a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic667 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {
                //noinspection ResourceType
                mediaPlayer = MediaPlayer.create(this, R.raw.song667);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            // On a replay the counter rises first; the track is then rewound to 0
                            // and started again from the beginning.
                            trackIndex++;
                            //noinspection ConstantConditions
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            //noinspection ConstantConditions
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                });
            }
            //noinspection ConstantConditions
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows page index 0 of a PDF asset shared with the next hymn screen.
        pdfView.fromAsset("hymn667_68.pdf")
                .pages(0)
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
            public void onClick(View view) {

                // Back opens the previous hymn screen with a slide in from the left.
                Intent intent = new Intent(SheetMusic667.this, SheetMusic666.class);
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
                // Next opens the following hymn and slides it in from the right, then releases
                // this screen's player.
                Intent intent = new Intent(SheetMusic667.this, SheetMusic668.class);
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
