/*
 * Shows one hymn's sheet music from a PDF asset and repeats its recording a fixed number of times.
 * Back and next buttons step to the adjacent hymns. SheetMusicSuperClass provides the views, the
 * player, the replay counter and the playback parameters. onCreate configures the viewer and
 * navigation, and Play builds the MediaPlayer only when none exists. Play, the completion listener
 * and both button handlers share that player field, and any of them may release it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic380 extends SheetMusicSuperClass {

    @Override
    public void Play(View v){
        // Made visible every time, even when the userTouched check below skips playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song380l);
                // Playback speed can be set only on API 23 and later, so earlier devices ignore
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                //Repeat song
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Beginning at trackIndex 1, completions at 1 to 3 replay and step the index
                    // up; the completion at 4 releases the player, giving four plays.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //replay sound a given number of times.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            //release mediaPlayer after all replays are finished
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling lets Play detect that the released player must be replaced.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); //no need to call prepare(); create() does that for you
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the first two pages in a vertical, gapless, antialiased view.
        pdfView.fromAsset("hymn380.pdf")
                .pages(0, 1)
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
                Intent go = new Intent(SheetMusic380.this, SheetMusic379.class);
                startActivity(go);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released as the screen is left so its audio stops.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go = new Intent(SheetMusic380.this, SheetMusic381.class);
                startActivity(go);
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
