/*
 * One MediaPlayer, stored in the inherited mediaPlayer field, plays the song. Play creates it
 * lazily and adds a completion listener. The listener advances trackIndex and replays until the
 * count matches repeatCount, then resets the count, releases the player and clears the field.
 * onCreate loads the PDF and hooks up the back and next buttons. Each button starts the adjacent
 * screen, finishes this one and releases any player left over.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet-music screen for song 214. It plays its audio repeatCount times and links to songs 213 and
 * 215.
 */
public class SheetMusic214 extends SheetMusicSuperClass {

    /**
     * The view is not read. speedFab becomes visible on every call, while the audio steps depend
     * on userTouched.
     */
    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        if(userTouched){

            // A new player is made only when the field is empty. If one is still held, Play simply
            // starts it again.
            if(mediaPlayer == null){

                mediaPlayer = MediaPlayer.create(SheetMusic214.this, com.ogoti.sfwhymnal.R.raw.song214l);

                // Playback parameters can be applied only on API 23 (Android M) and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Number of times the song plays
                    int repeatCount = 2; // track count starts from 1
                    // Trace with repeatCount 2 and trackIndex at 1: the first completion raises it
                    // to 2 and replays. The second finds them equal and releases, so the song
                    // plays twice.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < repeatCount){

                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount){
                            // The count returns to 1 so a later run starts fresh. Nulling the
                            // field makes Play create a new player next time.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });

            }
            // This starts the new player, or the one that was already in the field.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pdfView, backButton and nextButton are used right after this, so they must be set once
        // it returns.
        super.onCreate(savedInstanceState);

        // This PDF file is shared with SheetMusic215, which calls pages with different arguments.
        pdfView.fromAsset("hymn214m_215.pdf")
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
                Intent backIntent = new Intent(SheetMusic214.this, com.dordevik.songsforworshippro.SheetMusic213.class);
                startActivity(backIntent);
                finish();
                Log.i("TAG", "Left to Right");
                // Called immediately after finish so the left-slide animations take effect instead
                // of the default ones.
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
                Intent nextIntent = new Intent(SheetMusic214.this, com.dordevik.songsforworshippro.SheetMusic215.class);
                startActivity(nextIntent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // A non-null field means a player from a Play run is still held. It would keep
                // sounding after finish, so it is released and cleared.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }

}
