/*
 * Shows a two-page sheet-music PDF and plays this screen's recording several times. onCreate loads
 * the pages and links back to SheetMusic615 and on to SheetMusic617; both buttons release the
 * player. Play creates the MediaPlayer lazily once userTouched is set. Its completion listener
 * counts plays through the shared trackIndex, then releases the player and nulls the field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic616 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Reusing a non-null player lets a second tap resume a paused track. A null field, at
            // first or after release, forces a new player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song616l);
                // setPlaybackParams is guarded because it only exists from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 3; // play count at which the player is released

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 3 and trackIndex 1 at the first completion, the next
                        // completions raise it to 2 and then 3, each with a rewind and restart.
                        // The third completion matches, so the track sounds three times.
                        // trackIndex returns to 1 for the next round.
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
        // The inherited pdfView and buttons are used after super.onCreate. The builder shows pages
        // 0 and 1 of the asset, scrolling vertically.
        super.onCreate(savedInstanceState);
        // Put the page to view inside pdfView
        pdfView.fromAsset("hymn616.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'left to right' transition animation
                Intent intent = new Intent(SheetMusic616.this, SheetMusic615.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide must be set straight after startActivity and finish for this change.
                // The player is released afterwards because finishing the activity does not stop
                // the audio.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next button mirrors the back button, going to SheetMusic617 with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'right to left' transition animation
                Intent intent = new Intent(SheetMusic616.this, SheetMusic617.class);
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
