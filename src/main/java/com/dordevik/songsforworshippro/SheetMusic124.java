/*
 * Displays the first two pages of a score and plays its audio track up to three times, stepping
 * back to SheetMusic123 or forward to SheetMusic125 on the buttons. Play builds the MediaPlayer
 * lazily, and its completion listener shares trackIndex with the superclass to decide between
 * replaying and releasing. The navigation handlers finish this activity and release the player, so
 * playback never outlives the screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic124 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (!userTouched){
            return;
        }else {
            if (mediaPlayer == null) {
                // Starting from trackIndex 1, completions raise it to 2 and then 3, restarting
                // each time, and the third completion releases the player, so the track sounds
                // three times.
                int repeatCount = 3;
                mediaPlayer = MediaPlayer.create(this, R.raw.song124l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex is already above repeatCount, neither branch runs and the
                        // player is kept as it is.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // seekTo(0) rewinds the finished player so start replays from the
                            // beginning.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // Runs for both a new and an existing player; on a paused player this resumes from the
            // paused position.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pages(0,1) shows the first two pages, stacked vertically because swipeHorizontal is
        // false.
        pdfView.fromAsset("hymn124.pdf")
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

        // Going back uses the left-side slide animations, and going forward uses the right-side
        // ones.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic124.this,SheetMusic123.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Releasing frees the player and stops audio; nulling the field lets a later Play
                // build a new one.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic124.this,SheetMusic125.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
