/*
 * Shows pages 0 and 1 of the hymn657.pdf asset and plays the song657l audio on request. Play
 * builds a MediaPlayer on the first tap only, applies the inherited playbackParams on API 23 and
 * later, and uses a completion listener to replay the track until the inherited trackIndex reaches
 * 4, then releases it. onCreate loads the PDF and wires the back and next buttons to SheetMusic656
 * and SheetMusic658. Each button handler also releases any live player, so the inherited
 * mediaPlayer field is null again.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic657 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until the inherited userTouched flag is set, but the speed button above is
        // shown either way.
        if (userTouched){
            // A player is built only when none exists, so a later tap reuses it and start() below
            // resumes it from its current position.
            if (mediaPlayer == null) {
                // create() returns a player that is already prepared, so start() can follow with
                // no prepare() call.
                mediaPlayer = MediaPlayer.create(this, R.raw.song657l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Speed settings exist only from API 23, so older devices play at the default
                    // rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from trackIndex 1, completions at 1, 2 and 3 each bump the
                        // index and restart from 0. The fourth completion sees 4 and releases, so
                        // the track plays four times. If trackIndex is above 4, neither branch
                        // runs and the player is left as is.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 and nulling the field lets the next Play build a
                            // fresh player and count from the start.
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

        // The chained settings are applied only once load() is called at the end, so it must stay
        // last.
        pdfView.fromAsset("hymn657.pdf")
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
                Intent intent = new Intent(SheetMusic657.this, SheetMusic656.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Back makes the new screen slide in from the left; this must follow startActivity
                // and finish to take effect.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This still runs after finish(), so the audio from this screen does not outlive
                // it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic657.this, SheetMusic658.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Next uses the mirror animation, with the new screen entering from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
