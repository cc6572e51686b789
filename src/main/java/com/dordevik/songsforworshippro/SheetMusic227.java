/*
 * Presents hymn 227 as two PDF pages and plays its audio clip once per press of Play. onCreate
 * loads hymn227.pdf and makes the back and next buttons open SheetMusic226 and SheetMusic228. Both
 * buttons close this activity and release any player. Play builds the MediaPlayer only when none
 * exists. The completion listener resets the inherited trackIndex and drops the player when the
 * single play ends.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic227 extends SheetMusicSuperClass {

    /**
     * speedFab is shown first, whether or not userTouched allows playback.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // A null player means either first use or release after the clip finished. In both
            // cases a new one is created from R.raw.song227.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song227);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters are set only from API 23, where setPlaybackParams is
                    // available.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount 1 means one play. When trackIndex is 1 at completion, the player
                    // is released.
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The repeat path runs only while trackIndex is below repeatCount.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // When trackIndex equals repeatCount, the count goes back to 1 and the
                            // player is freed. If trackIndex is above repeatCount, neither branch
                            // runs and the player stays allocated.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // For a player that already exists, start continues playback from its current
            // position.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pages(0,1) shows the first two pages of hymn227.pdf in vertical scroll, opening on the
        // first page.
        pdfView.fromAsset("hymn227.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic227.this, SheetMusic226.class);
                startActivity(intent);
                SheetMusic227.this.finish();
                Log.i("TAG", "Left to Right");
                // The animation is set straight after the start and finish of the activities so
                // that it covers this transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    // Releasing here keeps a player from staying alive after its screen is closed.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic227.this, SheetMusic228.class);
                startActivity(intent);
                SheetMusic227.this.finish();
                Log.i("TAG", "Left to Right");
                // The forward direction slides the new screen in from the right.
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
