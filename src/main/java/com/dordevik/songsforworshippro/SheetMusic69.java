/*
 * Shows hymn 69's sheet music and plays R.raw.song69. onCreate loads the hymn's own PDF asset into
 * the inherited viewer. The back and next buttons open SheetMusic68 and SheetMusic70, finish this
 * screen and release any player. Play creates one MediaPlayer when the inherited field is null and
 * otherwise resumes it. A completion listener either replays the song once or frees it, depending
 * on the shared trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic69 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // pdfView and the buttons are inherited and not assigned here, so the superclass runs
        // first.
        super.onCreate(savedInstanceState);


        // Two values are passed to pages for this single-hymn PDF.
        pdfView.fromAsset("hymn069.pdf")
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

                // Back leads to SheetMusic68.
                Intent intent = new Intent(SheetMusic69.this,SheetMusic68.class);
                startActivity(intent);
                // Finishing drops this activity so the back stack does not grow.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Released after navigation so audio stops with the screen. Nulling prevents a
                // released player from being started.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next leads to SheetMusic70.
                Intent intent = new Intent(SheetMusic69.this,SheetMusic70.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v){
        // Shown on each call, including calls where userTouched is false.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Only builds a player when none exists; otherwise the start below resumes the current
            // one.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song69);
                // setPlaybackParams needs API 23; below it the track plays at default speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // trackIndex lives in the superclass. From 0, the first completion makes it 1
                    // and replays from the start. The second completion sets it to 1 and releases,
                    // after which a new player plays once.
                    int playLimit = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex < playLimit){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (trackIndex == playLimit){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts or resumes the current player.
            mediaPlayer.start();

        }

    }

    }
