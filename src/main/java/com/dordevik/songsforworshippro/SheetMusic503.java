/*
 * Shows hymn 503's sheet music and plays its recording a single time from a trackIndex of 1,
 * linking to hymns 502 and 504. Play builds the player only when the inherited mediaPlayer field
 * is null. With repeatCount 1, the first completion releases the player and clears the field, as
 * the back and next handlers also do, so a later tap builds a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic503 extends SheetMusicSuperClass {


    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);
        // Nothing plays until userTouched is true, but the speed control is shown regardless.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song503k);
                // On devices below API 23 the playback speed is left at its default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 and trackIndex at 1, the first completion goes straight to
                    // release, so there is a single play.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1, this branch runs only when trackIndex is below 1.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the field means the next tap on play builds a new player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // A new player starts from the beginning, while a paused one resumes.
            mediaPlayer.start();
        }
    }




    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hymn503m_504.pdf is also opened by SheetMusic504, which passes pages(1) instead of
        // pages(0, 1).
        pdfView.fromAsset("hymn503m_504.pdf").pages(0, 1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes to hymn 502 and closes this screen.
                Intent intent = new Intent(SheetMusic503.this, SheetMusic502.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens hymn 504 with a right-to-left slide.
                Intent intent = new Intent(SheetMusic503.this, SheetMusic504.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Releasing after navigation stops the single play if it is still running.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
