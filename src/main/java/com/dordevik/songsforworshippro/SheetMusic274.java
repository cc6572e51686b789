/*
 * Shows hymn 274's two PDF pages and plays its track four times in a row per Play. The inherited
 * fields tie the parts together: Play creates mediaPlayer, and the completion listener or the back
 * and next buttons clear it, while trackIndex counts plays. Back leads to hymn 273 and next to
 * hymn 275.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic274 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Play does nothing beyond showing the speed button until userTouched is true.
        if (userTouched){
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song274l);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(playbackParams);
            }
            // Replays the track until it has played repeatCount times, then releases the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // With repeatCount 4, trackIndex runs from 1 to 4, giving three restarts and then
                // a release, so song274l plays four times.
                int repeatCount = 4;

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Comparing against repeatCount before incrementing means trackIndex equals
                    // the number of plays already finished.
                    if (trackIndex < repeatCount) {
                        trackIndex = trackIndex + 1;
                        SheetMusic274.this.mediaPlayer.seekTo(0);
                        SheetMusic274.this.mediaPlayer.start();

                    } else if (trackIndex == repeatCount) {
                        trackIndex = 1;
                        // The released player is dropped at once below, so no later call reaches
                        // it.
                        SheetMusic274.this.mediaPlayer.release();
                        SheetMusic274.this.mediaPlayer = null;
                    }
                }
            });
        }
        // Starting outside the null check lets a second tap act on the existing player.
        mediaPlayer.start();
    }
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens hymn274.pdf at its first page, limited to pages 0 and 1, with double-tap zoom and
        // antialiasing on.
        pdfView.fromAsset("hymn274.pdf")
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
                Intent intent = new Intent(SheetMusic274.this, SheetMusic273.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The null check is needed because the player may never have been made or may
                // already have been released by the listener.
                if (SheetMusic274.this.mediaPlayer != null) {
                    SheetMusic274.this.mediaPlayer.release();
                    SheetMusic274.this.mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic274.this, SheetMusic275.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (SheetMusic274.this.mediaPlayer != null) {
                    SheetMusic274.this.mediaPlayer.release();
                    SheetMusic274.this.mediaPlayer = null;
                }
            }
        });
    }

}
