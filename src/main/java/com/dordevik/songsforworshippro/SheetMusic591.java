/*
 * Shows a two-page hymn sheet from a PDF asset and plays its recording on request, with back and
 * next buttons to the neighbouring sheet activities. The player is created only in Play, when the
 * inherited mediaPlayer field is null. It is released by the completion listener after the last
 * repeat or by either button handler, and each release nulls the field so Play can build a new
 * one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic591 extends SheetMusicSuperClass {

    /**
     * Shows the speed button on each call, but audio needs userTouched. A player already held is
     * started again rather than replaced.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {

                    mediaPlayer = MediaPlayer.create(SheetMusic591.this, R.raw.song591l);
                    // setPlaybackParams is available only from API 23, so older devices keep the
                    // default speed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 3;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With repeatCount 3 and trackIndex starting at 1, the recording plays
                            // three times before the player is freed.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // After the third play the counter returns to 1, so the next
                                // player created by Play again repeats three times.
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

        // Shows page indices 0 and 1 of the asset, stacked vertically with no spacing between
        // them.
        pdfView.fromAsset("hymn591.pdf")
                .pages(0,1)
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

                // Opens the previous sheet and finishes this one so the back stack does not grow
                // with each move.
                Intent n=new Intent(SheetMusic591.this,SheetMusic590.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Stops and frees the recording when leaving; the null check skips the case where
                // no player exists.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic591.this,SheetMusic592.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Must come after startActivity and finish; the next sheet enters from the right,
                // opposite to the back button.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
