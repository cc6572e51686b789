/*
 * Shows a two-page score and plays its track up to four times, with back and next buttons leading
 * to SheetMusic124 and SheetMusic126. Play builds the MediaPlayer on first use and installs a
 * completion listener. That listener advances the shared trackIndex and rewinds until the count
 * reaches repeatCount, then releases the player and nulls the field. Leaving through either button
 * releases the player too.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic125 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // Made visible before the touch check, so it appears even when nothing starts playing.
        speedFab.setVisibility(View.VISIBLE);
        if (!userTouched){
            return;
        }else {
            if (mediaPlayer == null) {
                // From trackIndex 1 the listener restarts at 1, 2 and 3 and releases at 4, giving
                // four plays in a row.
                int repeatCount = 4;
                mediaPlayer = MediaPlayer.create(this, R.raw.song125l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // playbackParams come from the superclass and only apply from API 23, where
                    // this method was added.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex is not local, so it keeps its count between completions of
                        // the same player.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            // The reset value 1 matches the count for the first play, and it is
                            // what the example above starts from.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // A player that still exists keeps its position, so repeated Play calls resume rather
            // than restart.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset loads with annotations off, no password and no scroll handle, showing page
        // indices 0 and 1.
        pdfView.fromAsset("hymn125.pdf")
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
                Intent intent = new Intent(SheetMusic125.this,SheetMusic124.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Skipped when no player exists, which is the case before any Play or after the
                // last repeat.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic125.this,SheetMusic126.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
