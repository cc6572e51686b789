/*
 * Shows hymn 353 from its PDF asset and plays its audio clip on demand, between hymns 352 and 354
 * in the chain of activities. Play creates a MediaPlayer only when none is held and applies the
 * shared speed on API 23 and newer. A completion listener replays the clip and advances the
 * inherited trackIndex until the listener's limit is reached. The listener then releases the
 * player and sets the counter back to 1. The back and next buttons open the neighbouring hymn,
 * finish this activity, and release any player so the clip stops with the page.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic353 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, whether or not userTouched lets playback start.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A null field means no run is active, so only then is a player created.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(SheetMusic353.this, R.raw.song353l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // The shared speed is applied only from API 23, where setPlaybackParams
                    // exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4: starting from 1, the clip plays 4 times before the player is
                    // released.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // The clip is rewound so that the next start() plays it from the top.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex==repeatCount){
                            // The counter is reset before release, so a later run starts counting
                            // at 1.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the reference makes the next Play build a new player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // start() covers both a freshly created player and an existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first two pages of the asset are shown, scrolling vertically with no spacing.
        pdfView.fromAsset("hymn353.pdf")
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
                // Hymn 352 opens and this activity finishes, so these moves keep only one hymn
                // page.
                Intent i = new Intent(SheetMusic353.this,SheetMusic352.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // The left-in slide marks backward navigation.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // If a player is held, it is released and the field cleared as the page is left.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button moves forward to hymn 354 in the same way, with the mirrored
                // slide.
                Intent i = new Intent(SheetMusic353.this,SheetMusic354.class);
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
