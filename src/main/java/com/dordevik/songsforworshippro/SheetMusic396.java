/*
 * Displays hymn sheet pages from a PDF and plays the matching recording, as the step between
 * SheetMusic395 and SheetMusic397. onCreate configures the viewer and two navigation buttons that
 * replace this activity with a neighbour and release any audio. Play shows the speed button. When
 * userTouched is set, it creates the MediaPlayer once, applies speed settings on API 23 and later,
 * and loops the file under a repeatCount of 5 using trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic396 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // Pages 0 and 1 of its own asset are shown in one vertical scroll.
       pdfView.fromAsset("hymn396.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

       // set click listener to back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic396.this, SheetMusic395.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // Backward steps use the left-in, right-out pair, mirrored by the next button.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        //set click listener to next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic396.this, SheetMusic397.class);
                startActivity(i);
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

    @Override
    public void Play(View View){
        speedFab.setVisibility(android.view.View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null) {
                // create media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song396l);
                // 23 = marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This is skipped below API 23, where setPlaybackParams is unavailable, so
                    // speed settings take effect only on newer devices.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // repeatCount is 5 here, so the file plays five times before release, one more than
                // the 4-page sheets.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting at trackIndex 1, completions move it to 2, 3, 4 and 5 with four
                        // restarts before the release branch.
                        if(trackIndex < repeatCount){
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field lets the next Play press rebuild the player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
