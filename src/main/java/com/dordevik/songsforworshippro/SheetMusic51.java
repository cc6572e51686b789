/*
 * Shows the hymn051.pdf asset and plays the song51l raw clip four times per round, with buttons
 * leading to SheetMusic50 and SheetMusic52. The player and trackIndex are inherited fields that
 * Play creates and steps through, while the completion listener either replays the clip or
 * releases it. Navigating away in either direction releases any live player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic51 extends SheetMusicSuperClass {



    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched set, pressing play only shows the speed button.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song51l);
                // Speed and pitch settings can only be set from API level 23, so earlier devices
                // play at the default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex starting at 1, completions at 1, 2 and 3 each increment and
                    // replay, and the completion at 4 resets and releases, giving four plays.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            // The outer field is named explicitly because the listener's parameter
                            // shadows it.
                            SheetMusic51.this.mediaPlayer.seekTo(0);
                            SheetMusic51.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            trackIndex = 1;
                            SheetMusic51.this.mediaPlayer.release();
                            SheetMusic51.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a freshly created player or one that already exists.
            mediaPlayer.start();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Pages 0 and 1 are laid out vertically with no gap between them.
        pdfView.fromAsset("hymn051.pdf")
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
                    Intent myintent = new Intent(SheetMusic51.this, SheetMusic50.class);
                    SheetMusic51.this.startActivity(myintent);
                    SheetMusic51.this.finish();
                    SheetMusic51.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    Log.i("TAG", "Left to Right");


                // finish() returns before the activity is destroyed, so this release still runs
                // and stops the clip.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    Intent myintent = new Intent(SheetMusic51.this, SheetMusic52.class);
                    SheetMusic51.this.startActivity(myintent);
                    SheetMusic51.this.finish();
                    SheetMusic51.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    Log.i("TAG", "Left to Right");


                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
