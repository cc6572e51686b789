/*
 * Shows one hymn's sheet music from a bundled PDF and plays its audio track, looping it a set
 * number of times before releasing the player. Play creates the MediaPlayer only after the
 * inherited userTouched flag is set. Its completion listener advances the inherited trackIndex to
 * decide whether to replay or release. The back and next buttons move to the neighbouring hymn
 * pages, finish this activity and free the player so audio stops with the page.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic418 extends SheetMusicSuperClass {




    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // An untouched page shows the speed control but starts no playback.
        if (userTouched){


            // Building a player only when none exists stops repeated taps from stacking audio.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song418l);
                // setPlaybackParams arrived in API 23 (M), so older devices play without the
                // inherited playbackParams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, the completions at 1, 2 and 3 restart the track and the
                    // completion at 4 releases it, for four plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // trackIndex is shared with the superclass, so a value above repeatCount
                        // matches neither branch and leaves the player in place.
                        if ((trackIndex < repeatCount)){

                            trackIndex += 1;
                            // Seeking to 0 first gives each repeat the full track.
                            mediaPlayer.seekTo(0);

                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount){

                            // Resetting to 1 before release prepares a full cycle for the next
                            // Play.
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



        // Configure and load the sheet music PDF.
        pdfView.fromAsset("hymn418.pdf").pages(0, 1)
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
                Intent i = new Intent(SheetMusic418.this, SheetMusic417.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This call must directly follow startActivity or finish for the animation to
                // apply.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // The null check covers leaving before any play or after the cycle has released
                // the player.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    nextButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(SheetMusic418.this, SheetMusic419.class);
            startActivity(i);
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
