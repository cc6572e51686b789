/*
 * Each Play run goes through one MediaPlayer held in the inherited mediaPlayer field. Play builds
 * that player only when the field is null and gives it a completion listener. The listener counts
 * plays in trackIndex and replays the song until the count reaches repeatCount, then releases the
 * player and clears the field. onCreate loads the PDF and wires the back and next buttons. Each
 * button starts the neighbouring screen, finishes this one and releases any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 21. It plays the song's audio, repeating it repeatCount times, and
 * links to the screens for songs 20 and 22.
 */
public class SheetMusic21 extends SheetMusicSuperClass {

    /**
     * The view argument is not read. speedFab is made visible on every call, but audio starts only
     * when userTouched is true.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // A player is built only on the first call or after the listener or a button handler
            // has released it. While one exists, a further call only calls start on it again.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic21.this, com.ogoti.sfwhymnal.R.raw.song21);

                // setPlaybackParams exists only from API 23 (Android M), so older devices play the
                // track at its default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 1; // track count starts from 1
                    // With repeatCount 1 and trackIndex at 1, the first completion takes the
                    // second branch. The player is released at once, so the song plays a single
                    // time.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex is above repeatCount, neither branch runs and the player is
                        // kept.
                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // The reset to 1 makes the next run count from the start. Nulling the
                            // field makes Play build a new player, and it makes the button
                            // handlers skip the release.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts a freshly built player, or calls start again on the one already held.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below use pdfView, backButton and nextButton straight away, so these must be
        // assigned by the time this call returns.
        super.onCreate(savedInstanceState);

        // Shows pages 0 and 1 in a vertical, swipeable view with double-tap, anti-aliasing, no
        // page gap and no annotations. load() ends the builder chain, so settings must come before
        // it.
        pdfView.fromAsset("hymn021.pdf")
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
                Intent backIntent = new Intent(SheetMusic21.this, com.dordevik.songsforworshippro.SheetMusic20.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // This runs right after startActivity and finish, so the left-slide pair replaces
                // the default transition.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The field is null if Play never ran or the last pass has ended. Finishing the
                // activity does not stop a live player, so it is released here.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(SheetMusic21.this, com.dordevik.songsforworshippro.SheetMusic22.class);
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
