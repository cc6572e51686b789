/*
 * Shows one hymn's sheet music from a bundled PDF and plays its recording when asked, using fields
 * shared through SheetMusicSuperClass. Play builds one MediaPlayer for R.raw.song178l, applies the
 * shared speed settings, and lets its completion listener replay the recording. onCreate loads the
 * PDF pages and links the back and next buttons to SheetMusic177 and SheetMusic179, and each
 * button frees the player before it leaves.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic178 extends SheetMusicSuperClass {
    /**
     * The speed button is shown before the userTouched check, so a tap reveals it even when no
     * audio starts.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only when none exists, so repeated taps resume one recording
            // instead of stacking copies.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic178.this, R.raw.song178l);
                //Code for controlling the speed of the audio
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams exists only from API 23, so older devices play this
                    // recording at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Each completion replays the recording while trackIndex is below repeatCount. With
                // repeatCount 3 and trackIndex starting at 1, it plays 3 times in all. Then
                // trackIndex goes back to 1 and the player is freed, so the next Play starts the
                // count again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex =1;
                            // Release, then null, so that Play's null check creates a new player
                            // on the next tap.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    // This field is set when the listener is built, so it holds 3 before the first
                    // completion callback runs.
                    int repeatCount = 3;
                });
            }
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Shows zero-based pages 0 and 1 of an asset that SheetMusic179 also opens, scrolled
        // vertically without gaps.
        pdfView.fromAsset("hymn178m_179.pdf")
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
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic178.this, SheetMusic177.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide animation must come right after startActivity and finish; the new
                // screen enters from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Leaving frees the player so the recording stops with this screen; the null check
                // covers the case where nothing played.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic178.this, SheetMusic179.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });



    }
}
