/*
 * Shows sheet music for this hymn from a PDF asset and plays its audio clip, as one step in a
 * chain of screens linked by back and next buttons. onCreate shows the first two pages and wires
 * the buttons to SheetMusic24 and SheetMusic26. Play creates the player the first time it is
 * needed. Its completion listener releases the player after the repeat count is reached, using the
 * shared trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic25 extends SheetMusicSuperClass {




    @Override
    public void Play(View view){

        speedFab.setVisibility(View.VISIBLE);

        // userTouched gates all playback; when it is false, only the speed button changes.
        if (userTouched) {

            // Only a null field leads to a new player and listener; a held player is just resumed
            // or restarted below.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song25);

                // setPlaybackParams is available from API 23, so the shared playbackParams is
                // skipped on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With repeatCount 1 the clip plays once, then the player is released.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // With trackIndex 1 at the first completion, 1 < 1 is false and 1 == 1 is
                        // true, so the player is released and trackIndex stays 1.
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

        pdfView.fromAsset("hymn025.pdf")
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

                Intent in = new Intent(SheetMusic25.this,SheetMusic24.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Called just after startActivity and finish so the slide animations apply to this
                // switch.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Releases the player as the screen is left; the null marks it as released.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic25.this,SheetMusic26.class);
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
