package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Sheet-music screen for hymn 46. Its PDF name is zero-padded to three digits. It links to 45 and
 * 47 with slide transitions. Play plays the bundled recording a set number of times in a row.
 */
public class SheetMusic46 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configuration chain ends with load(), which applies it. Each call returns the
        // builder, so calls can be added before it.
        pdfView.fromAsset("hymn046.pdf").pages(0,1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SheetMusic46.this,
                        SheetMusic45.class);

                // The next screen starts before this one finishes, so the task always has a screen
                // shown.
                SheetMusic46.this.startActivity(myIntent);
                SheetMusic46.this.finish();
                Log.i("TAG", "Left to Right");
                // Must come right after startActivity/finish. Previous uses the left-to-right
                // slide, the reverse of next.
                SheetMusic46.this.overridePendingTransition(
                        R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // Frees the player on leaving, and nulls it so a later Play builds a fresh one
                // instead of using a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(SheetMusic46.this, SheetMusic47.class);
                SheetMusic46.this.startActivity(myIntent);
                SheetMusic46.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic46.this.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
    }

    @Override
    public void Play(View view){
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){

            // The player is built only once. A second Play call resumes the existing player.
            if (mediaPlayer == null) {
                // MediaPlayer class act as player. It will be used to run the song.
                mediaPlayer = MediaPlayer.create(this, R.raw.song46lk);
                // on API 23 and above apply the configured playback params.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // replays the song until it has been played repeatCount times, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1 after a reset, the song plays 3 times: the count goes 1
                    // to 3 with two restarts, then the player is released.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resets to 1 so the next player again gets the full number of plays.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }

            // Starts a new player or resumes a paused one.
            mediaPlayer.start();
        }
    }
}
