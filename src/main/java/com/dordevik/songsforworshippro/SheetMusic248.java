/*
 * Renders this hymn's sheet music from a PDF asset and plays its audio clip with a repeat count of
 * one. onCreate shows the first two pages and links the back and next buttons to SheetMusic247 and
 * SheetMusic249, finishing this screen each time. Play creates the player lazily, and its
 * completion listener compares the shared trackIndex with repeatCount to choose between replaying
 * and releasing.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic248  extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // A player is created only when none exists; a held one is resumed by the start call
            // below without a second listener.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song248);

                // setPlaybackParams needs API 23, so below that the clip plays without the shared
                // playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // repeatCount of 1 means a single pass, then the player is released.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Worked case: with trackIndex 1 on the first completion, 1 < 1 fails and
                        // 1 == 1 holds, so the player is released at once; with trackIndex 0 it
                        // would instead replay once and move to 1.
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

        pdfView.fromAsset("hymn248.pdf")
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

                Intent in = new Intent(SheetMusic248.this,SheetMusic247.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Called right after startActivity and finish so this switch uses the slide
                // animations.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // The player is freed when leaving, and the null marks it as gone for any
                    // later check.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic248.this,SheetMusic249.class);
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
