/*
 * Shows hymn 351 as sheet music from its own PDF asset and plays its audio clip when the play
 * control is tapped. Play makes a MediaPlayer only when none is held and applies the shared speed
 * on API 23 and newer. A completion listener rewinds and replays the clip, advancing the inherited
 * trackIndex until it reaches the listener's limit. The listener then releases the player and
 * resets the counter to 1. Back and next move to hymns 350 and 352, finishing this activity and
 * freeing the player so audio stops with the page.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic351 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed control is revealed on every call, even when userTouched prevents playback.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Creation happens only when the field is null, so taps during a run drive the
            // existing player.
            if(mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(SheetMusic351.this, R.raw.song351l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // The speed is set only from API 23 on, since setPlaybackParams is unavailable
                    // before that.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 4: from trackIndex 1 the clip plays 4 times. At equality, the
                    // player is released.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex<repeatCount){
                            trackIndex++;
                            // Rewinding first means each repeat plays the whole clip again.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                            }
                        else if(trackIndex==repeatCount){
                            // The counter is reset before release, so a later Play counts a full
                            // run from 1.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // The cleared field sends the next Play through creation instead of
                            // using the released player.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This starts whichever player is now held, new or existing.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view shows pages 0 and 1 vertically, with double-tap zoom and swiping enabled.
        pdfView.fromAsset("hymn351.pdf")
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
            public void onClick(View v) {
                // The activity for hymn 350 is started and this one is finished, so the back stack
                // stays one page deep for these moves.
                Intent i = new Intent(SheetMusic351.this,SheetMusic350.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                // The left-in, right-out animation marks a move backward.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here frees the player if a run is still active when the user leaves.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forward move to hymn 352 mirrors the back handler, with the opposite slide.
                Intent i = new Intent(SheetMusic351.this,SheetMusic352.class);
                startActivity(i);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer =null;
                }
            }
        });

    }



}
