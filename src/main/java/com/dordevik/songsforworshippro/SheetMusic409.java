/*
 * Shows the first two pages of a PDF asset that SheetMusic410 also loads, and plays a matching
 * audio track that loops a fixed number of times. The superclass onCreate runs first because every
 * view and player field used here is inherited. Back opens SheetMusic408 and next opens
 * SheetMusic410; each finishes this activity, sets the slide animation and releases any player.
 * Play creates the player once and lets its completion listener restart the track or release it,
 * driven by the inherited trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic409 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same asset and page range as SheetMusic410, so both screens show identical
        // sheets.
        pdfView.fromAsset("hymn409_410.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic409.this, SheetMusic408.class);
                SheetMusic409.this.startActivity(myIntent);
                SheetMusic409.this.finish();
                Log.i("TAG",  "Left to Right");
                // The transition must follow startActivity and finish to apply to this change of
                // screen.
                SheetMusic409.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic409.this,SheetMusic410.class);
                SheetMusic409.this.startActivity(myIntent);
                SheetMusic409.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic409.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                // Without this release, the player built by Play would keep its resources after
                // the activity finishes.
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
        // userTouched gates all playback; when it is false, the call ends after showing speedFab.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song409l);

                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Repeats the track: repeatCount 4 gives four plays when trackIndex starts
                        // at 1. The last completion resets it to 1 and releases the player. Values
                        // above 4 match neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // seekTo(0) rewinds the completed track so that start replays it from
                            // the beginning; the qualified super form reaches the inherited field
                            // hidden by the parameter.
                            SheetMusic409.super.mediaPlayer.seekTo(0);
                            SheetMusic409.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic409.super.mediaPlayer.release();
                            SheetMusic409.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
