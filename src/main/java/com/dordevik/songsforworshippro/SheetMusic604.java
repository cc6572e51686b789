/*
 * Shows a hymn's score from a PDF shared with the next screen, plays its recording once per start
 * and links to the neighbouring hymn screens. The back and next buttons each open the adjacent
 * activity, finish this one, apply a slide and free the inherited mediaPlayer. Play creates the
 * player only when the field is null and sets playbackParams where supported. Its completion
 * listener uses the inherited trackIndex to decide between replaying and releasing.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic604 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SheetMusic605 reuses this asset with only page 1, while this screen shows pages 0 and 1.
        pdfView.fromAsset("hymn604m_605.pdf")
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

                Intent intent = new Intent(SheetMusic604.this, SheetMusic603.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Both handlers release the same way, so leaving in either direction stops
                // playback.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic604.this, SheetMusic605.class);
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
        // Shown before the userTouched check, so it appears even when nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                // create is static, so calling it through the null field is a plain static call.
                mediaPlayer = mediaPlayer.create(SheetMusic604.this, R.raw.song604);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applied right after create, so the first start already uses the chosen
                    // parameters.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With repeatCount 1 and trackIndex 1, the first completion releases the
                    // player, so the track plays once.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            // With a limit of 1, this branch runs only when trackIndex is below 1.
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Keeps trackIndex at 1 for the next player built by Play.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a fresh player or resumes a paused one.
            mediaPlayer.start();
        }
    }
}
