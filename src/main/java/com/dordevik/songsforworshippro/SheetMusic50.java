/*
 * Shows hymn 50 from a bundled PDF, plays its recording on request, and links to hymns 49 and 51.
 * Play reuses the inherited mediaPlayer while it is non-null. A completion listener replays the
 * track until the shared trackIndex reaches repeatCount, and each exit path releases the player
 * and sets the field to null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic50 extends SheetMusicSuperClass {

    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);
        // userTouched gates all playback, but the speed control appears either way.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song50l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Trace from a reset trackIndex of 1: completions take it to 2, 3 and 4, each
                // followed by a restart. The completion at 4 then resets it to 1 and releases, for
                // four plays in all.
                int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starting an existing player resumes it rather than building a second one.
            mediaPlayer.start();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages 0 and 1 of hymn050.pdf are shown in one vertical scroll, with double tap enabled.
        pdfView.fromAsset("hymn050.pdf").pages(0, 1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic50.this, SheetMusic49.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The left slide is used for back and the right slide for next, so the motion
                // matches the direction of travel.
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
                Intent intent = new Intent(SheetMusic50.this, SheetMusic51.class);
                startActivity(intent);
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
