/*
 * Sound comes from a single MediaPlayer in the inherited mediaPlayer field, created by Play only
 * when the field is null. The attached completion listener counts passes in the shared trackIndex.
 * It replays from the start while the count is below repeatCount, and at equality it resets the
 * count, releases the player and clears the field. onCreate loads the PDF and makes each
 * navigation button open the adjacent screen, finish this one and free any remaining player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 212. It plays its audio repeatCount times and links to songs 211 and
 * 213.
 */
public class SheetMusic212 extends SheetMusicSuperClass {

    /**
     * The view argument is not used. speedFab is shown every time, but playback needs userTouched
     * to be true.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // A new player is made only when none is held, either on first use or after a release.
            // Otherwise the existing one is started again.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic212.this, com.ogoti.sfwhymnal.R.raw.song212);

                // The speed and pitch settings need API 23 (Android M). On older versions this
                // step is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 4; // track count starts from 1
                    // Trace with repeatCount 4 and trackIndex at 1: three completions bump it to
                    // 2, 3 and 4, each followed by a replay. The fourth completion hits equality
                    // and releases, giving four plays.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // The count goes back to 1 for the next run. Nulling the field lets
                            // Play build a fresh player and lets the buttons skip release.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts whichever player the field now holds.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields read below, pdfView and both buttons, must be non-null once this call
        // returns.
        super.onCreate(savedInstanceState);

        // This PDF file is shared with SheetMusic213. The two screens pass different arguments to
        // pages.
        pdfView.fromAsset("hymn212m_213.pdf")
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
            public void onClick(View v) {
                Intent backIntent = new Intent(SheetMusic212.this, com.dordevik.songsforworshippro.SheetMusic211.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // This follows finish directly, so the left-slide animations are used instead of
                // the default transition.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The field is null if no Play run is active. A player left running would outlive
                // the finished activity, so it is released.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(SheetMusic212.this, com.dordevik.songsforworshippro.SheetMusic213.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // The right-slide pair is used for moving forward, mirroring the back button's
                // left-slide pair.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
