/*
 * Shows the first two pages of a hymn PDF asset and plays a matching audio track that repeats a
 * fixed number of times. The superclass onCreate runs first and supplies the pdfView, backButton,
 * nextButton, speedFab and mediaPlayer fields used here. Back returns to SheetMusic404 and next
 * advances to SheetMusic406; each opens the target, finishes this activity, animates and releases
 * the player. Play creates the player lazily, and its completion listener restarts or releases it
 * through the shared trackIndex counter.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic405 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages 0 and 1 overlap the single pages that SheetMusic404 and SheetMusic406 take from
        // this same asset.
        pdfView.fromAsset("hymn405m_404_406.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic405.this, SheetMusic404.class);
                SheetMusic405.this.startActivity(myIntent);
                SheetMusic405.this.finish();
                Log.i("TAG",  "Left to Right");
                // Sliding in from the left marks a step back; the next handler uses the mirrored
                // pair.
                SheetMusic405.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic405.this,SheetMusic406.class);
                SheetMusic405.this.startActivity(myIntent);
                SheetMusic405.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic405.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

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
                // The player is created only when the field is null, so taps while one exists
                // reuse it rather than stacking instances.
                mediaPlayer = MediaPlayer.create(this, R.raw.song405l);

                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount is fixed per listener instance, while trackIndex is inherited
                    // and persists across completions and later players.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Loops the track: with repeatCount 4 and trackIndex starting at 1, it
                        // plays four times. Then trackIndex returns to 1 and the player is
                        // released, so the next Play starts over.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic405.super.mediaPlayer.seekTo(0);
                            SheetMusic405.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic405.super.mediaPlayer.release();
                            SheetMusic405.super.mediaPlayer = null;
                        }
                    }
                });
            }
            // This start runs on every allowed tap, whether the player was just created or already
            // existed.
            mediaPlayer.start();
        }
    }
}
