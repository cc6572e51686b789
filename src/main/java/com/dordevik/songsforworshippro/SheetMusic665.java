/*
 * Displays one hymn's score from a bundled PDF and plays its audio on demand, with back and next
 * buttons that replace this screen with the adjacent hymn screens. Play only acts when the
 * inherited userTouched flag is set, creating the player on first use and reusing it afterwards.
 * Leaving the screen and finishing the last repeat both release the player and reset the field to
 * null.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic665 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A player is built only when none exists; later presses call start on the existing
            // one.
            if (mediaPlayer == null) {
                //noinspection ResourceType
                mediaPlayer = MediaPlayer.create(this, R.raw.song665);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Counts plays through the shared trackIndex; if trackIndex is already 1, the
                    // player is released after the track's first completion.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            //noinspection ConstantConditions
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 means the next player built by Play starts its count
                            // from 1.
                            trackIndex = 1;
                            //noinspection ConstantConditions
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                });
            }
            //noinspection ConstantConditions
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Like the previous screen, this uses the shared hymn664_665 asset restricted to page
        // index 0.
        pdfView.fromAsset("hymn664_665.pdf")
                .pages(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic665.this, SheetMusic664.class);
                startActivity(intent);
                // finish closes this screen, so hymn screens replace each other rather than pile
                // up on the back stack.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic665.this, SheetMusic666.class);
                startActivity(intent);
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
