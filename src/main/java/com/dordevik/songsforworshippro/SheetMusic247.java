/*
 * Shows the sheet music for this hymn from a PDF asset and plays its audio clip, which repeats for
 * three passes before the player is freed. onCreate renders the first two pages and hooks the back
 * and next buttons to SheetMusic246 and SheetMusic248. Play and the navigation handlers share the
 * mediaPlayer field. Play builds it lazily, and either the last completion or a button tap
 * releases it and sets it to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic247 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays unless userTouched is set; the speed button above is shown regardless.
        if (userTouched) {

            if (mediaPlayer == null) {

                // The player and its listener are made once per player lifetime; a later Play on a
                // held player only resumes it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song247l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // repeatCount is 3, so the clip plays three times in all. Completions 1 and 2
                    // each raise trackIndex and restart; the third resets it to 1 and releases the
                    // player.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // If trackIndex is above 3 on a completion, neither branch runs and the
                        // finished player stays held.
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

        // pages(0, 1) limits the view to the first two pages of the asset.
        pdfView.fromAsset("hymn247.pdf")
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

                Intent in = new Intent(SheetMusic247.this,SheetMusic246.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Placed right after startActivity and finish so the slide animation applies to
                // this switch.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Stops and frees the audio as the screen closes; setting the field to null
                    // keeps it from holding a released player.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic247.this,SheetMusic248.class);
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
