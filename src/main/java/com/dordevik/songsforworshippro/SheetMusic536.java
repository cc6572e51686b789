/*
 * Loads the score for one hymn from a PDF asset, plays its audio on request and navigates to
 * neighbouring hymns. Play decides whether to create a player by checking the inherited
 * mediaPlayer for null. For that reason the completion listener and both button handlers set it to
 * null whenever they release it. The back and next handlers each open the adjacent hymn page,
 * finish this one and stop any playback.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic536 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched){
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song536l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // playbackParams comes from the superclass and is only applied on API 23 (M)
                    // and later, where setPlaybackParams exists.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, completions at 1 and 2 replay and raise it to 3, and the
                    // completion at 3 releases the player, so the song plays three times.
                    int repeatCount = 3;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // replay the song until it has played repeatCount times, then release it
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 lets the next Play start a fresh run of 3. A
                            // trackIndex above repeatCount matches neither branch and leaves the
                            // player unreleased.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field lets a later Play build a new player instead of
                            // starting the released one.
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

        // pages(0, 1) limits the view to the first two pages of the asset, defaultPage(0) opens on
        // the first of them, and spacing(0) leaves no gap between them.
        pdfView.fromAsset("hymn536.pdf")
                .pages(0,1)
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
                Intent intent= new Intent(SheetMusic536.this, SheetMusic535.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(SheetMusic536.this, SheetMusic537.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
