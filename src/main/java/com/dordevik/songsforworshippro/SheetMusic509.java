/*
 * Renders hymn509.pdf and plays the song509l clip in rounds of five, linking back to SheetMusic508
 * and on to SheetMusic510. Play lazily creates a MediaPlayer, applies the inherited playbackParams
 * where the platform allows it, and uses the inherited trackIndex to decide whether to replay or
 * release. onCreate loads the PDF and sets the two navigation listeners.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic509 extends SheetMusicSuperClass {



    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // Built only when no player exists, so the completion listener is registered once
                // per player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song509l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Five plays per round: from trackIndex 1, the counter reaches 5 after four
                    // completions, each followed by a replay, and the fifth completion releases
                    // the player.
                    int trackCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            // Rewinding first makes start play the clip again from the beginning.
                            SheetMusic509.this.mediaPlayer.seekTo(0);
                            SheetMusic509.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            // Resetting to 1 and nulling the field lets the next Play press build
                            // a fresh player for a new round.
                            trackIndex = 1;
                            SheetMusic509.this.mediaPlayer.release();
                            SheetMusic509.this.mediaPlayer = null;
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

        // Only the first two pages are rendered, in vertical scroll with double-tap zoom and
        // without a scroll handle.
        pdfView.fromAsset("hymn509.pdf")
                .pages(0, 1)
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
                Intent myintent = new Intent(SheetMusic509.this, SheetMusic508.class);
                SheetMusic509.this.startActivity(myintent);
                SheetMusic509.this.finish();
                // The slide-in-left and slide-out-right pair applies only because it comes right
                // after startActivity and finish.
                SheetMusic509.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                Log.i("TAG", "Left to Right");

                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent myintent = new Intent(SheetMusic509.this, SheetMusic510.class);
                SheetMusic509.this.startActivity(myintent);
                SheetMusic509.this.finish();
                SheetMusic509.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.i("TAG", "Left to Right");


                // The player is released after the switch so the audio does not keep running once
                // the screen is left.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
