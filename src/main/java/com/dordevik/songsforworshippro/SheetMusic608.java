/*
 * Presents one hymn as pages of a PDF asset shared with SheetMusic609, together with a repeatable
 * audio track. onCreate loads the first two pages and attaches navigation to SheetMusic607 and
 * SheetMusic609. Play creates the player on first use and then only calls start. The completion
 * listener, the Play method and the two click handlers all read and write the inherited
 * mediaPlayer field, and each handler that discards the player sets it to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic608 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {

                // The player is built here rather than in onCreate, so no audio is loaded until
                // the first press with userTouched true.
                mediaPlayer = MediaPlayer.create(this, R.raw.song608k);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 1 means no replay: the first completion with trackIndex 1
                    // releases the player.
                    int repeatCount =1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex is above repeatCount, neither branch runs and the player is
                        // kept.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Rewinds to the start and plays again, with trackIndex incremented
                            // first so the count reflects the play now starting.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer =null;
                        }
                    }
                });
            }
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SheetMusic609 opens this same asset but shows only page index 1; here pages 0 and 1 are
        // both displayed.
        pdfView.fromAsset("hymn608m_609.pdf")
                .pages(0,1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previousPage = new Intent(SheetMusic608.this, SheetMusic607.class);
                startActivity(previousPage);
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
            public void onClick(View v) {
                Intent nextPage = new Intent(SheetMusic608.this, SheetMusic609.class);
                startActivity(nextPage);
                // finish is called right after startActivity, so this screen is dropped from the
                // back stack and Back does not return to it.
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
