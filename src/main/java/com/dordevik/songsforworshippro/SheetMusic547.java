/*
 * Shows pages 0 and 1 of hymn547.pdf and plays the raw song547l recording four times per Play
 * cycle. Play lazily creates the one MediaPlayer held in the inherited field and applies the speed
 * settings on newer devices. The completion listener counts plays through the inherited
 * trackIndex, rewinding until four are done and then releasing. The back and next buttons go to
 * SheetMusic546 or SheetMusic548 and free the player before this screen closes.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic547 extends SheetMusicSuperClass {

    // ================= MEDIAPLAYER STUFF ====================
    @Override
    public void Play (View PlayBtn){
        speedFab.setVisibility(View.VISIBLE);
        // Only a press made while userTouched is true creates or starts audio; the speed button is
        // shown in every case.
        if (userTouched) {
            if (mediaPlayer == null) {
                // Created only when no player is held, so a second press reuses the same object.
                mediaPlayer = MediaPlayer.create(this, R.raw.song547l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Plays the recording 4 times in all: restarts at trackIndex 1, 2 and 3, and
                    // releases when it reaches 4.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // repeat the recording until it has played repeatCount times
                        if (trackIndex < repeatCount) {
                            // Example: an end with trackIndex 2 makes it 3 and plays again. The
                            // next end makes it 4 and plays again, and the end after that takes
                            // the release branch.
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resets to 1 so the next Play press starts a fresh cycle of
                            // repeatCount plays.
                            trackIndex=1;
                            // Frees the player after the fourth play and nulls the field, so Play
                            // makes a new one next time.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts the new player, or resumes the held one with the counter unchanged.
            mediaPlayer.start();
        }
    }

    // ================= ON CREATE ====================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Limits the view to pages 0 and 1 of hymn547.pdf, with vertical swiping and double-tap
        // zoom.
        pdfView.fromAsset("hymn547.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic547.this, SheetMusic546.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //stopping the MediaPlayer object from playing
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SheetMusic548 as a new activity; finishing this one keeps it off the back
                // stack.
                Intent i = new Intent(SheetMusic547.this, SheetMusic548.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //stopping the MediaPlayer object from playing
                if (mediaPlayer != null) {
                    // Stops the audio when moving forward. The null check skips a player that was
                    // already released.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
    // ================= END ON CREATE ====================
}
