/*
 * Playback uses one MediaPlayer kept in the inherited mediaPlayer field and a pass count kept in
 * trackIndex. Play creates the player lazily and registers a listener that reacts to each
 * completion. Until the count reaches repeatCount, the listener rewinds and restarts the song. At
 * that point it resets the count, releases the player and nulls the field. onCreate loads the PDF
 * and sets up the back and next buttons, which switch screens and release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 211. Its audio repeats repeatCount times, and it links to songs 210
 * and 212.
 */
public class SheetMusic211 extends SheetMusicSuperClass {

    /**
     * The view parameter is ignored. speedFab becomes visible on every call, while the audio part
     * runs only when userTouched is set.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // The null check keeps one player per run. A second call while it exists just calls
            // start again, and a new player appears only after a release.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic211.this, com.ogoti.sfwhymnal.R.raw.song211l);

                // Only API 23 (Android M) and later have setPlaybackParams. Earlier devices skip
                // it and play at the default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 4; // track count starts from 1
                    // With repeatCount 4 and trackIndex starting at 1, completions raise the count
                    // to 2, 3 and 4, replaying each time. The fourth completion releases the
                    // player, so the song plays four times.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // A trackIndex above repeatCount matches neither branch and leaves the
                        // player alive.
                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // Reset so the next Play run counts from 1 again. The field is nulled
                            // so later code sees that no player exists.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This calls start on either the new player or the existing one.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView, backButton and nextButton are used immediately below, so they must already be
        // set when this returns.
        super.onCreate(savedInstanceState);

        // Both pages 0 and 1 are shown, scrolling vertically with swipe and double-tap enabled,
        // anti-aliasing on, no spacing and no annotation rendering. load() ends the chain.
        pdfView.fromAsset("hymn211.pdf")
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
                Intent backIntent = new Intent(SheetMusic211.this, com.dordevik.songsforworshippro.SheetMusic210.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // Calling this right after finish replaces the default transition with the
                // left-slide pair.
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
                Intent nextIntent = new Intent(SheetMusic211.this, com.dordevik.songsforworshippro.SheetMusic212.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // Null here means Play never ran or the song already finished. A live player keeps
                // going after finish, so it is released.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }

}
