/*
 * Displays a hymn's sheet music from a PDF asset and plays its audio, as one screen in a chain
 * that back and next buttons walk through. onCreate loads the PDF and wires the buttons to
 * SheetMusic245 and SheetMusic247. Play creates the MediaPlayer only when none is held. Its
 * completion listener either replays the clip or releases it, going by the shared trackIndex, and
 * both navigation handlers release the same player when leaving.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic246 extends SheetMusicSuperClass {


    @Override
    public void Play(View view){

        // The speed button is made visible on every call, even when userTouched is false and no
        // audio starts.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // A player that is already held, such as a paused one, is reused, so the start call
            // below resumes it and the listener set earlier keeps counting passes.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song246);

                // setPlaybackParams exists only from API 23, so older devices play without the
                // shared playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // repeatCount counts how many passes are played. With 1, the first completion
                    // goes straight to the reset branch.
                    int repeatCount = 1;

                    // Works on the mediaPlayer field rather than mp; both are the same object,
                    // because this listener is attached to that player.
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With trackIndex below repeatCount, the same clip is replayed from the
                        // start. Once it equals repeatCount, the player is released and trackIndex
                        // goes back to 1 for the next play.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;

                            mediaPlayer.release();

                            mediaPlayer = null;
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

        pdfView.fromAsset("hymn246.pdf")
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

                Intent in = new Intent(SheetMusic246.this,SheetMusic245.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // overridePendingTransition comes right after startActivity and finish, which is
                // where Android applies it to this switch.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Releasing frees the player as the screen is left, and the null lets the null
                    // check in Play build a fresh one.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic246.this,SheetMusic247.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                //release mediaPlayer
                if (mediaPlayer != null){

                    mediaPlayer.release();

                    mediaPlayer = null;
                }
            }
        });

    }
}
