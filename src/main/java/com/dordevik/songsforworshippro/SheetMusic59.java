/*
 * Shows a two-page hymn sheet from a PDF asset and plays its recording, with back and next buttons
 * that open the previous and next sheet activities. Play keeps a single MediaPlayer in the
 * inherited mediaPlayer field and only builds one when that field is null. The completion listener
 * and both button handlers release it and reset the field, so a new Play starts over.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic59 extends SheetMusicSuperClass {

    /**
     * The speed button becomes visible on any call; creating or starting audio needs userTouched.
     * A held player is reused, so a second tap does not launch a parallel copy.
     */
    @Override
    public void Play(View view) {
            speedFab.setVisibility(View.VISIBLE);
            if (userTouched) {
                if (mediaPlayer == null) {


                    mediaPlayer = MediaPlayer.create(SheetMusic59.this, R.raw.song59l);
                    // Speed and pitch settings through PlaybackParams need API 23; older devices
                    // skip this and play normally.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mediaPlayer.setPlaybackParams(playbackParams);
                    }
                    // Replays the recording until repeatCount is reached, then releases the player
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        final int repeatCount = 4;
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With repeatCount 4 and trackIndex starting at 1, the recording
                            // repeats to four plays and then the player is released.
                            if (trackIndex < repeatCount) {
                                trackIndex++;
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            }else if (trackIndex == repeatCount) {
                                // Resetting to 1 before release means the next player created by
                                // Play again gets four plays.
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

        // Shows page indices 0 and 1 of the asset, scrolled vertically with no gap.
        pdfView.fromAsset("hymn059.pdf")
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

                // Opens the previous sheet and finishes this one so sheets do not accumulate on
                // the back stack.
                Intent n=new Intent(SheetMusic59.this,SheetMusic58.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Frees the recording when leaving; the check covers a Play never used or a player
                // already released after its last repeat.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent n=new Intent(SheetMusic59.this,SheetMusic60.class);
                startActivity(n);
                finish();
                Log.i("TAG","Left to Right");

                // Must follow startActivity and finish to take effect; the next sheet slides in
                // from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });


    }

}
