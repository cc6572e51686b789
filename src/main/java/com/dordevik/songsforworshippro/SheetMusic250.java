/*
 * Displays one page of sheet music from a PDF asset shared with SheetMusic249, and plays this
 * hymn's clip for six passes in a row. onCreate loads only page 1 and points back and next at
 * SheetMusic249 and SheetMusic251. Play makes the player when none is held, and the completion
 * listener drives the repeats through the shared trackIndex. Either the sixth completion or a
 * navigation tap releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic250 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // If userTouched is false nothing is played, though the speed button is already shown.
        if (userTouched) {



            if (mediaPlayer == null) {
                // Created only when the field is null, so the six-pass listener is set once per
                // player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song250l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // repeatCount is 6, so the clip plays six times. Completions 1 through 5
                    // restart it; the sixth resets trackIndex and releases the player.
                    int repeatCount = 6;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // A trackIndex above 6 on completion matches neither branch and leaves the
                        // finished player held.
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

        // pages(1) shows only the second page of the shared asset, which SheetMusic249 shows
        // together with page 0.
        pdfView.fromAsset("hymn249m_250.pdf")
                .pages(1)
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

                Intent in = new Intent(SheetMusic250.this,SheetMusic249.class);
                startActivity(in);
                finish();

                Log.i("TAG","Left to Right");

                // Follows startActivity and finish so the transition applies to this switch.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                //release mediaPlayer
                if (mediaPlayer != null){

                    // Frees the player, which may still be partway through its repeats, as the
                    // screen closes.
                    mediaPlayer.release();

                    mediaPlayer = null;
                }

            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(SheetMusic250.this,SheetMusic251.class);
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
