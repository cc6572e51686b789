/*
 * Shows two pages of a hymn PDF asset and plays a matching audio track that repeats a set number
 * of times. After the superclass onCreate provides the inherited view and player fields, it loads
 * the PDF and links back to SheetMusic40 and next to SheetMusic42. Each button starts the target,
 * finishes this activity, applies the slide animation and releases any player. Play makes the
 * player on first use, and its completion listener loops or frees it using the inherited
 * trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic41 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only pages 0 and 1 are loaded, with vertical swiping between them.
        pdfView.fromAsset("hymn041.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic41.this, SheetMusic40.class);
                SheetMusic41.this.startActivity(myIntent);
                SheetMusic41.this.finish();
                Log.i("TAG", "Left to Right");
                // Sliding in from the left marks the backward move; next uses the mirrored pair.
                SheetMusic41.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic41.this,SheetMusic42.class);
                SheetMusic41.this.startActivity(myIntent);
                SheetMusic41.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic41.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                // Nulling after release keeps later null checks from treating a freed player as
                // live.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // This is skipped when a player already exists, so repeat taps reuse it; create
                // returns a prepared player, ready for start.
                mediaPlayer = MediaPlayer.create(this, R.raw.song41l);

                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount belongs to this listener instance; trackIndex is inherited and
                    // outlives each player.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The track loops until trackIndex reaches repeatCount 4: from 1 that is
                        // four plays. Then trackIndex resets to 1 and the player is released for a
                        // clean restart.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic41.super.mediaPlayer.seekTo(0);
                            SheetMusic41.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic41.super.mediaPlayer.release();
                            SheetMusic41.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
