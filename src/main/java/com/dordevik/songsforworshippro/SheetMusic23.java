/*
 * Displays hymn 23 from hymn023.pdf and plays its clip once on request. onCreate loads two pages
 * and links the back and next buttons to SheetMusic22 and SheetMusic24. Both buttons finish this
 * activity and release any player. Play creates the MediaPlayer on first use, and the completion
 * listener releases it when the clip ends. The listener resets the inherited trackIndex to 1, so
 * each new press starts counting from the beginning.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic23 extends SheetMusicSuperClass {

    /**
     * speedFab is shown on every call. The player is touched only when userTouched is true.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // If a player is already alive, no new one is created and the existing one is resumed.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song23);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // playbackParams is applied only from API 23, the level that introduced
                    // setPlaybackParams.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1, the clip plays once before the player is released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Repeats happen only while trackIndex is below repeatCount.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // With trackIndex at 1, the first completion lands here: the counter
                            // is reset and the player freed.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This start handles both a new player and a resumed one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pages(0,1) shows only the first two pages of hymn023.pdf, starting at the first.
        pdfView.fromAsset("hymn023.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic23.this, SheetMusic22.class);
                startActivity(intent);
                SheetMusic23.this.finish();
                Log.i("TAG", "Left to Right");
                // The transition is set right after the activity switch so that the previous
                // screen slides in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    // The player is freed here because this handler is the point where the screen
                    // goes away.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic23.this, SheetMusic24.class);
                startActivity(intent);
                SheetMusic23.this.finish();
                Log.i("TAG", "Left to Right");
                // Forward navigation uses the mirrored slide, entering from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                //exit
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
