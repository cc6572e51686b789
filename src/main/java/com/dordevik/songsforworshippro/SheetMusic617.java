/*
 * Shows a two-page sheet-music PDF and plays its recording a fixed number of times. onCreate loads
 * the pages and wires back to SheetMusic616 and next to SheetMusic618, releasing the player on
 * either move. Play builds the MediaPlayer lazily when userTouched is set. Its completion listener
 * replays the track via the shared trackIndex until it matches repeatCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic617 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only if the field is null, so a later tap restarts a paused
            // player instead of opening a second one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song617l);
                // Speed settings apply only on API 23 and later, where setPlaybackParams is
                // available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 4; // play count at which the player is released

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4 and trackIndex 1 at the first completion, it steps to
                        // 2, 3 and 4, each time rewinding and restarting. The fourth completion
                        // matches, so the track plays four times before release. A trackIndex
                        // above 4 takes neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1; // reset trackIndex
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate comes first, and then the inherited pdfView shows pages 0 and 1 of the
        // asset.
        super.onCreate(savedInstanceState);
        // Put the page to view inside pdfView
        pdfView.fromAsset("hymn617.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'left to right' transition animation
                Intent intent = new Intent(SheetMusic617.this, SheetMusic616.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // This call must follow startActivity and finish to animate the switch. The
                // release then stops the audio, because finish does not.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next button is the same as the back button, but targets SheetMusic618 with a
        // right-to-left slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'right to left' transition animation
                Intent intent = new Intent(SheetMusic617.this, SheetMusic618.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
