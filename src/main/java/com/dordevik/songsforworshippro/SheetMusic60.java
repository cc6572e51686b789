/*
 * Displays one hymn's sheet music from a PDF asset, plays its audio on request and steps to the
 * previous or next hymn screen. The back and next listeners each launch the neighbour, finish this
 * activity, set a slide transition and release the player held in the inherited mediaPlayer field.
 * Play creates that player only when the field is null. Its completion listener replays the track
 * until the inherited trackIndex reaches three, then releases and nulls it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic60 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the first two pages are rendered, with annotations skipped and no scroll handle
        // drawn.
        pdfView.fromAsset("hymn060.pdf")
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
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic60.this, SheetMusic59.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                // overridePendingTransition only takes effect straight after startActivity or
                // finish, hence this order.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic60.this, SheetMusic61.class);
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

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // Taps while userTouched is false do nothing beyond showing the speed control.
        if (userTouched) {

            if (mediaPlayer == null) {
                mediaPlayer = mediaPlayer.create(SheetMusic60.this, R.raw.song60l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Starting from trackIndex 1, completions 1 and 2 each bump the count and
                    // replay, and completion 3 finds 3 equal to 3 and releases, so the track
                    // sounds three times. If trackIndex is ever above 3, neither branch runs and
                    // the player is kept.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Back to 1 so the player built by the next Play call again gets three
                            // passes.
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
