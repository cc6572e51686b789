/*
 * Shows hymn 267's sheet music from a PDF shared with hymns 268 and 269 and plays its recording
 * several times in a row. Play creates the MediaPlayer lazily and applies the inherited
 * playbackParams on API 23 and up. The completion listener counts passes in the inherited
 * trackIndex. The back and next buttons go to hymns 266 and 268, finish this page and release any
 * live player, nulling the field each time.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic267 extends SheetMusicSuperClass {


    /**
     * Reveals the speed button, then builds or resumes the player only after the inherited
     * userTouched flag is set.
     */
    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player that still exists is reused, so tapping Play again does not create a second
            // one.
            if(mediaPlayer == null){
                mediaPlayer= MediaPlayer.create(SheetMusic267.this, R.raw.song267l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting at 1 with repeatCount 5, seekTo(0) and start replay the track
                        // four more times.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // At the fifth completion the count returns to 1, and the player is
                            // freed and nulled for the next Play.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // start on a player that is already playing has no effect, so repeated taps do not
            // restart the track.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This PDF is shared with hymns 268 and 269; this page passes 0 to pages.
        pdfView.fromAsset("hymn268m_267_269.pdf").pages(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic267.this, SheetMusic266.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Follows startActivity and finish so hymn 266 slides in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic267.this, SheetMusic268.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    // Frees the audio so it stops along with this page.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
