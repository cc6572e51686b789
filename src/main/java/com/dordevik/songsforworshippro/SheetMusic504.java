/*
 * Hymn 504's screen, which shows a page of the PDF it shares with hymn 503 and plays its recording
 * on request, linking to hymns 503 and 505. Play reuses the inherited mediaPlayer while it exists
 * and otherwise creates one with the shared playbackParams. The completion listener restarts the
 * track while trackIndex is below repeatCount. After the last play or on navigation, the player is
 * released and the field is set to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic504 extends SheetMusicSuperClass{


    @Override
    public void Play (View view){

        // The speed control is shown on every tap, even before userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song504l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4 gives four plays from a reset trackIndex of 1. That is longer
                    // than hymn 503, which plays once.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Trace: at trackIndex 1, 2 and 3 the track restarts and the index steps
                        // up; at 4 the else branch resets it and releases the player.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Leaving the field null lets a later tap build a new player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This resumes an existing paused player instead of creating a new one.
            mediaPlayer.start();
        }
    }




    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This passes pages(1), where SheetMusic503 passes pages(0, 1), for the shared
        // hymn503m_504.pdf.
        pdfView.fromAsset("hymn503m_504.pdf").pages(1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns to hymn 503 with the left slide.
                Intent intent = new Intent(SheetMusic504.this, SheetMusic503.class);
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
                // Next opens hymn 505, and finish keeps this screen off the back stack.
                Intent intent = new Intent(SheetMusic504.this, SheetMusic505.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Releasing here keeps the track from playing on after the screen changes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
