/*
 * Shows hymn 224 as sheet music from a bundled PDF and plays its audio clip on request, repeating
 * the clip a fixed number of times. onCreate loads the PDF and sets up the back and next buttons.
 * Those buttons open SheetMusic223 or SheetMusic225, close this screen and release any player.
 * Play creates the MediaPlayer lazily. It shares the inherited mediaPlayer and trackIndex fields
 * with the completion listener, which counts plays and frees the player after the last one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic224 extends SheetMusicSuperClass {

    /**
     * speedFab is made visible on every call, even when userTouched is false and nothing plays.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // A player is created only when none exists. A second press while a player is alive
            // just calls start on it again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song224l);
                // setPlaybackParams needs API 23 (M). On older devices playbackParams is not
                // applied, and the clip plays at its normal rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The clip is played repeatCount times in a row. With trackIndex starting at 1,
                    // it plays 5 times before stopping.
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // trackIndex goes back to 1 so the next press begins a new cycle of
                            // five plays. Nulling mediaPlayer after release makes Play build a
                            // fresh player next time.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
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
        // pages(0,1) limits the view to the first two pages of hymn224.pdf. They scroll vertically
        // with no gap, and the view opens on the first of them.
        pdfView.fromAsset("hymn224.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic224.this, SheetMusic223.class);
                startActivity(intent);
                SheetMusic224.this.finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition is called right after startActivity and finish so that
                // it applies to this switch of screens.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    // The null check covers a clip that was never played, or one already released
                    // by the completion listener after its last repeat.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic224.this, SheetMusic225.class);
                startActivity(intent);
                SheetMusic224.this.finish();
                Log.i("TAG", "Left to Right");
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
