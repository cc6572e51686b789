/*
 * The inherited mediaPlayer field holds the only player. Play creates it when the field is null
 * and attaches a completion listener. The listener uses trackIndex as a running count of plays and
 * restarts the song until that count equals repeatCount. It then resets the count to 1, releases
 * the player and nulls the field. onCreate shows the PDF page and sets the two buttons to open the
 * neighbouring screens, finish this one and release a player that is still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 213. It repeats its audio repeatCount times and links to songs 212
 * and 214.
 */
public class SheetMusic213 extends SheetMusicSuperClass {

    /**
     * The view argument goes unused. speedFab is made visible on each call, but only a true
     * userTouched leads to playback.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // Building only when null means a second call reuses the live player. A fresh one is
            // made after the listener or a button has released it.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic213.this, com.ogoti.sfwhymnal.R.raw.song213l);

                // setPlaybackParams is available from API 23 (Android M) only, so it is guarded
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 4; // track count starts from 1
                    // Trace with repeatCount 4 and trackIndex at 1: completions raise it to 2, 3
                    // and 4 with a replay each time. The fourth completion releases the player, so
                    // there are four plays.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex exceeds repeatCount, neither branch runs and the player
                        // stays allocated.
                        if (trackIndex < repeatCount){

                            trackIndex++;
                            // The playback position is rewound to zero so each replay begins at
                            // the top of the track.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // Resetting to 1 prepares the count for the next run. Nulling the
                            // field signals Play to build a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts the player just created, or the one already stored in the field.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and the two buttons are used directly after this call and must be assigned by
        // then.
        super.onCreate(savedInstanceState);

        // Same file as SheetMusic212, but pages is called with the single argument 1 here,
        // not (0, 1).
        pdfView.fromAsset("hymn212m_213.pdf")
                .pages(1)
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
                Intent backIntent = new Intent(SheetMusic213.this, com.dordevik.songsforworshippro.SheetMusic212.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // Placed right after finish so the left-slide pair replaces the default activity
                // transition.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(SheetMusic213.this, com.dordevik.songsforworshippro.SheetMusic214.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // The field is null when nothing is playing from a Play run. Finishing does not
                // stop a live player, so it is freed here.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }

}
