/*
 * Shows one hymn's sheet music from a PDF asset and plays its audio track with repeats, using
 * fields from SheetMusicSuperClass. onCreate loads the PDF and connects back to SheetMusic445 and
 * forward to SheetMusic447. Play builds the MediaPlayer on the first tap, applies playbackParams
 * where the platform allows, and lets the completion listener replay the track until trackIndex
 * reaches 4 before releasing it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic446 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        // Playback waits on userTouched; the speed control appears regardless.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic446.this, R.raw.song446l);
                // setPlaybackParams is called only on API 23 or later, where it exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1 at the start, the track replays after completions 1, 2
                    // and 3 and stops after the fourth.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Clearing the field after release lets the next tap build a new
                            // player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // One start call serves both paths: it starts a newly built player or resumes the kept
            // one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 of this asset, vertical swiping, no page gap.
        pdfView.fromAsset("hymn446m.pdf")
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
                // Back opens SheetMusic445 and finishes this screen.
                Class activity = SheetMusic445.class;
                Intent intent = new Intent(SheetMusic446.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                // Slides the incoming screen from the left, marking a backward step.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // The player belongs to this screen, so it is released and nulled before the
                    // screen is gone.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens SheetMusic447 with the mirrored slide.
                Class activity = SheetMusic447.class;
                Intent intent = new Intent(SheetMusic446.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
