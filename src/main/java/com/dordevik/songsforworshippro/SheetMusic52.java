/*
 * Shows one hymn's score from a bundled PDF, lets the user step to the previous or next hymn
 * screen, and plays the hymn's recording a set number of times. super.onCreate runs first, and
 * then the inherited pdfView and the two buttons are configured. Play creates the player only when
 * none exists and leaves the looping to a completion listener. The listener, Play and both
 * navigation handlers all share the inherited mediaPlayer and trackIndex fields. Each place that
 * releases the player also sets it to null, so the next Play builds a new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic52 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads pages 0 and 1 of the asset. It scrolls vertically, allows double-tap zoom, skips
        // annotations, uses no password or scroll handle, and puts no gap between pages.
        pdfView.fromAsset("hymn052.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        // finish() removes this screen, so moving to SheetMusic51 replaces it rather than stacking
        // on top of it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic52.this, SheetMusic51.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide runs left to right to show a backward step. The call follows
                // startActivity and finish so that it applies to this switch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is freed when the screen is left, and setting the field to null means
                // no released instance is reused.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic52.this, SheetMusic53.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    @Override
    public void Play(View v) {

        speedFab.setVisibility(View.VISIBLE);
        // If userTouched is unset, a tap only reveals the speed button.
        if(userTouched) {
            // Later taps reuse the existing player and drop straight through to start(), which
            // resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song52l);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Playback params need API 23 (M), so older devices keep the default rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    int repeatLimit = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Suppose trackIndex is 1 at the first completion. It becomes 2 and the
                        // track replays, then 3 and it replays again. The third completion hits
                        // the limit, so three plays in total. A value above the limit matches
                        // neither branch.
                        if (trackIndex < repeatLimit) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatLimit) {
                            // Resetting to 1 starts a fresh count. Setting the player to null
                            // makes the next Play create a new one.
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

}
