/*
 * Shows hymn 228 from hymn228.pdf and plays its clip four times on request. onCreate loads two
 * pages and makes the back and next buttons lead to SheetMusic227 and SheetMusic229. Each button
 * closes this screen and frees the player. Play creates the MediaPlayer only when needed. The
 * completion listener counts repeats in the inherited trackIndex and releases the player once the
 * count reaches repeatCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic228 extends SheetMusicSuperClass {

    /**
     * Only a true userTouched lets Play create or start audio. speedFab is revealed on every call.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        /////////////////Create Playback///////////////////////

        if (userTouched) {
            // A live player is resumed rather than replaced, so repeated presses don't create
            // several players.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song228l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // playbackParams is used only on API 23 and up.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                /////////////////Implement on completion///////////
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays in total: with trackIndex at 1, three completions raise it to 4,
                    // and the fourth completion releases the player.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Below repeatCount, the count is incremented and the same clip is replayed
                        // from 0.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // The reset to 1 makes the next press play four more times.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Reached both for a new player and for one that already existed.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is restricted to pages 0 and 1 of hymn228.pdf and begins on the first of them.
        pdfView.fromAsset("hymn228.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Return to Previous Page
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic228.this, SheetMusic227.class);
                startActivity(intent);
                SheetMusic228.this.finish();
                Log.i("TAG", "Left to Right");
                // This follows startActivity and finish directly, so the slide applies to this
                // change of screens.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                //exit
                if (mediaPlayer != null) {
                    // Without this release the player would stay allocated after the activity
                    // finishes.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

        //Go to Next page
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic228.this, SheetMusic229.class);
                startActivity(intent);
                SheetMusic228.this.finish();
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
