/*
 * Displays a hymn's sheet music from a PDF asset and plays the hymn's raw audio on demand, linking
 * back to SheetMusic606 and forward to SheetMusic608. Play builds a MediaPlayer the first time it
 * is pressed, applies the inherited playbackParams, and attaches a completion listener that counts
 * play-throughs in trackIndex. Both navigation buttons open the neighbour screen, finish this one
 * and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic607 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // userTouched gates playback entirely; when it is false the press only reveals the speed
        // control.
        if (userTouched) {
            // Only a null player triggers creation, so the listener and playback parameters are
            // attached once per player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song607lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1, repeatCount 4 plays the track four times: 1→2, 2→3 and
                    // 3→4 replay, and at 4 the player is released.
                    int repeatCount =4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting trackIndex to 1 before release lets the next player count
                            // its repeats from the start again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Nulling the field makes the next Play call build a fresh player
                            // instead of touching a released one.
                            mediaPlayer =null;
                        }
                    }
                });
            }
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pdfView.fromAsset("hymn607.pdf")
                .pages(0,1)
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
                Intent previousPage = new Intent(SheetMusic607.this, SheetMusic606.class);
                startActivity(previousPage);
                finish();
                Log.i("TAG", "Left to Right");
                // The back transition slides the new screen in from the left, the reverse of the
                // next button's animation.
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
                Intent nextPage = new Intent(SheetMusic607.this, SheetMusic608.class);
                startActivity(nextPage);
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
