/*
 * Shows one hymn score as a PDF and plays its recording when tapped, with back and next buttons
 * moving to the neighbouring score screens. Play creates the MediaPlayer only when none is held,
 * and its completion listener replays the track until the shared trackIndex reaches 3, then
 * releases it. onCreate loads the score and wires both buttons, and each button releases any live
 * player as it leaves.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic81 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        // The speed button is shown on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A held player is reused, so a second tap resumes the same track instead of starting
            // another one over it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song81l);
                // setPlaybackParams only exists from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1, the completions at 1 and 2 each step the count and
                    // replay, and the completion at 3 matches, so the track plays three times in
                    // all.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 and clearing the field lets the next Play build a
                            // fresh player, because a released MediaPlayer cannot be started
                            // again.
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
        // The file and page arguments pick the score; each chained setting is applied before load()
        // runs.
        pdfView.fromAsset("hymn081m.pdf").pages(0, 1)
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
                // Finishing this screen after launching the previous one stops the back stack from
                // growing as the user pages through scores.
                Intent intent = new Intent(SheetMusic81.this, SheetMusic80.class);
                startActivity(intent);
                finish();
                // setting left to right animation
                Log.i("TAG", "Left to Right");
                // The transition override has to follow startActivity and finish directly, or the
                // slide is not applied.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //Terminating Playback
                if (mediaPlayer != null) {
                    // Releasing here stops the sound as the screen is left, and clearing the field
                    // marks the player as gone.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic81.this, SheetMusic82.class);
                startActivity(intent);
                finish();
                // setting right to left animation
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //Terminating Playback
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
