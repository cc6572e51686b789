/*
 * Displays a hymn's sheet music from a PDF asset and plays its recording twice in a row on
 * request, with back and next buttons to the adjacent hymn screens. Play creates the shared
 * mediaPlayer only when it is null and attaches a completion listener that counts plays through
 * trackIndex. The final completion and both navigation handlers release the player and null the
 * field, so a later Play call starts from a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import com.ogoti.sfwhymnal.R;

public class SheetMusic68 extends SheetMusicSuperClass {

    /**
     * Shows the speed button on every call. Audio is created or started only once userTouched is
     * set, and an existing player is just started again.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            //check state of mediaPlayer
            if (mediaPlayer == null) {
                //create mediaPlayer
                mediaPlayer = MediaPlayer.create(this, R.raw.song68l);
                // setPlaybackParams is only available from API 23, so older devices skip the speed
                // settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                //listener
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Trace with repeatCount 2 and trackIndex at 1: the first completion
                        // raises it to 2 and replays from the start, then the second reaches the
                        // else branch, resets it to 1 and releases, so the track plays twice.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic68.this.mediaPlayer.seekTo(0);
                            SheetMusic68.this.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic68.this.mediaPlayer.release();
                            SheetMusic68.this.mediaPlayer = null;
                        }
                    }
                });

            }
            //starting mediaPlayer
            SheetMusic68.this.mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Shows only the first two pages of the asset, vertical scrolling, with no page spacing.
        pdfView.fromAsset("hymn068.pdf")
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
        // Each button starts its neighbouring hymn, finishes this screen and then applies the
        // slide animation, which has to follow those calls. The player is released so the sound
        // stops with the screen.
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(SheetMusic68.this,SheetMusic67.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });
        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Intent intent = new Intent(SheetMusic68.this,SheetMusic69.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
