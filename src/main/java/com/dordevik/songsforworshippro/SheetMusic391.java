/*
 * Displays a two-page hymn sheet and plays its recording, linking to SheetMusic390 behind it and
 * SheetMusic392 ahead. Both navigation buttons start the neighbour activity, finish this one,
 * choose a slide direction and release any player. Play shows the speed control. Then, only when
 * the inherited userTouched flag is set, it creates the player once and loops it using the
 * inherited trackIndex counter and playbackParams.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic391 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // pages(0, 1) shows the first two pages of the PDF also used by SheetMusic390 (page 0 only)
       // and SheetMusic392 (page 1 only).
       pdfView.fromAsset("hymn391m_390_392.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

       // set click listener to back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic391.this, SheetMusic390.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        //set click listener to next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic391.this, SheetMusic392.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finish only schedules teardown, so the player is still reachable here and is
                // released so its playback stops with the screen change.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View View){
        // The speed button appears on every call, even when userTouched is false and nothing is
        // played.
        speedFab.setVisibility(android.view.View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null) {
                // create media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song391l);
                // 23 = marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // setPlaybackParams was added in API 23, so older devices skip it and play
                    // without the inherited playbackParams.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the file: with repeatCount 4, trackIndex 1 to 4 gives four plays,
                // then release and reset to 1.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(trackIndex < repeatCount){
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // A later press calls start on the existing player rather than building another.
            mediaPlayer.start();
        }
    }
}
