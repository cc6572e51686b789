/*
 * Shows one PDF of sheet music and plays its recording on repeat. onCreate loads two pages of the
 * asset and wires the back and next buttons to SheetMusic612 and SheetMusic614, each releasing the
 * player on the way out. Play builds the MediaPlayer lazily once userTouched is set. Its
 * completion listener replays the track through the shared trackIndex counter until it reaches
 * repeatCount, then releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic613 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is built only while the field is null, which is at first and after any
            // release, so a later tap resumes it instead of rebuilding it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song613l);
                // setPlaybackParams exists only from API 23, so older devices play at the default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatCount = 4; // play count at which the player is released

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4 and trackIndex 1 when the first play ends,
                        // completions raise it to 2, 3 and 4, each time rewinding and restarting.
                        // The fourth completion matches, so the track is heard four times. A
                        // trackIndex above repeatCount takes neither branch.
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
        // pdfView and both buttons are inherited fields used after super.onCreate. The builder
        // shows pages 0 and 1 of the asset with vertical swiping and double-tap zoom.
        super.onCreate(savedInstanceState);
        // Put the page to view inside pdfView
        pdfView.fromAsset("hymn613.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'left to right' transition animation
                Intent intent = new Intent(SheetMusic613.this, SheetMusic612.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition must follow startActivity and finish to animate this
                // change. The player is then released and nulled so the sound stops with the
                // screen.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Stop the current media
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // This mirrors the back button but opens SheetMusic614 and slides in from the right.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slide 'right to left' transition animation
                Intent intent = new Intent(SheetMusic613.this, SheetMusic614.class);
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
