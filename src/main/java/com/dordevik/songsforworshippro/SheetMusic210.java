/*
 * Audio runs through the inherited mediaPlayer field, which Play fills only when it is null. The
 * completion listener works with the shared trackIndex to count plays. It rewinds and restarts the
 * song until the count reaches repeatCount, then releases the player and sets the field to null.
 * onCreate shows the PDF and wires two buttons that open the neighbouring screens, finish this one
 * and release a player that is still alive.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 210. It plays its audio repeatCount times and links to songs 209 and
 * 211.
 */
public class SheetMusic210 extends SheetMusicSuperClass {

    /**
     * speedFab is shown on every call, whether or not userTouched lets playback go ahead. The view
     * argument is unused.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // A live player is reused, so a repeated call only calls start on it. A new player is
            // built after the listener or a button handler has released the old one.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic210.this, com.ogoti.sfwhymnal.R.raw.song210l);

                // PlaybackParams can only be set from API 23 (Android M) on. Below that, the track
                // plays at its normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 3; // track count starts from 1
                    // Trace with repeatCount 3 and trackIndex at 1: the first completion raises it
                    // to 2 and replays, and the second raises it to 3 and replays. The third
                    // completion matches and releases, so the song is heard three times.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // Resetting to 1 lets the next run count from the start. Nulling the
                            // field makes the next Play build a fresh player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts the new player, or the one already held.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and both buttons are used right after this call, so they must be assigned by
        // then.
        super.onCreate(savedInstanceState);

        pdfView.fromAsset("hymn210.pdf")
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
                Intent backIntent = new Intent(SheetMusic210.this, com.dordevik.songsforworshippro.SheetMusic209.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // This is called directly after finish, so the left-slide animations replace the
                // default transition.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The field is null when Play never ran or the last pass ended. Otherwise release
                // stops the sound, which finishing the activity does not do.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(SheetMusic210.this, com.dordevik.songsforworshippro.SheetMusic211.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
