/*
 * All audio goes through the inherited mediaPlayer field. Play fills that field when it is null
 * and attaches a completion listener that counts plays with trackIndex. The listener replays while
 * the count is below repeatCount, and on a match it resets the count, releases the player and
 * clears the field. onCreate loads the PDF pages and sets the back and next buttons to switch to
 * the neighbouring screens, finish this one and release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 216. It plays its audio repeatCount times and links to songs 215 and
 * 217.
 */
public class SheetMusic216 extends SheetMusicSuperClass {

    /**
     * The view is not used. speedFab is shown on each call, and the audio steps run only when
     * userTouched is true.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // The player is built on first use or after a release. Otherwise the one already held
            // is started again.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic216.this, com.ogoti.sfwhymnal.R.raw.song216);

                // setPlaybackParams is called only on API 23 (Android M) or later, where it
                // exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 1; // track count starts from 1
                    // With repeatCount 1 and trackIndex at 1, the first completion goes straight
                    // to the equality branch and releases the player, so the song plays once.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // The count is set back to 1 for the next run. The null field makes
                            // the next Play create a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts whichever player the field holds after the null check.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView and the two buttons are read just below, so they must be set by the time this
        // returns.
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 are both shown in a vertical, swipeable view with double-tap and
        // anti-aliasing, no page spacing and no annotations. load() closes the chain.
        pdfView.fromAsset("hymn216m_217.pdf")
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
                Intent backIntent = new Intent(SheetMusic216.this, com.dordevik.songsforworshippro.SheetMusic215.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // This is called right after finish so the left-slide animations replace the
                // default transition.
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
                Intent nextIntent = new Intent(SheetMusic216.this, com.dordevik.songsforworshippro.SheetMusic217.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // A null field means no Play run is active. A live player would keep playing after
                // finish, so it is released here.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }

}
