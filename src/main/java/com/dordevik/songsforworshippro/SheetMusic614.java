/*
 * Shows one sheet-music PDF and plays its recording a set number of times. onCreate shows pages 0
 * and 1 of an asset that SheetMusic615 also opens, and links back to SheetMusic613 and on to
 * SheetMusic615. Play builds the MediaPlayer lazily once userTouched is set. Its completion
 * listener uses the shared trackIndex to decide between replaying and releasing.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic614 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A null field means no player exists yet or the last one was released; otherwise the
            // existing player is reused, so a paused track resumes where it stopped.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song614l);
                // The speed settings in playbackParams are applied only on API 23 and later, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 3; // play count at which the player is released

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3 and trackIndex 1 at the first completion, it steps to
                        // 2 and then 3 with a restart each time. The third completion equals 3,
                        // resets trackIndex to 1 and frees the player, giving three plays in all.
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
        // super.onCreate runs before the inherited pdfView and buttons are used. Here both pages 0
        // and 1 of the combined asset are loaded, while SheetMusic615 keeps only page 1.
        super.onCreate(savedInstanceState);
        // Put the page to view inside pdfView
        pdfView.fromAsset("hymn614m_615.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'left to right' transition animation
                Intent intent = new Intent(SheetMusic614.this, SheetMusic613.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide must be set straight after startActivity and finish to apply to this
                // switch. Releasing afterwards stops the audio, because finishing the activity
                // does not stop the player.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next button matches the back button but targets SheetMusic615, with the opposite
        // slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'right to left' transition animation
                Intent intent = new Intent(SheetMusic614.this, SheetMusic615.class);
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
