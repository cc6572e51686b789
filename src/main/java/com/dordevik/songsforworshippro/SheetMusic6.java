/*
 * Shows one hymn's score from a bundled PDF, plays its recording on request and links to the
 * neighbouring hymn screens. onCreate loads the PDF into the inherited pdfView and wires back and
 * next buttons that open the adjacent screen, close this one and free any player. Play creates the
 * player lazily and counts completions in the inherited trackIndex. Nulling the field after each
 * release lets Play tell a fresh start from a resume.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic6 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 are stacked vertically with no gap between them.
        pdfView.fromAsset("hymn006.pdf")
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

                Intent intent = new Intent(SheetMusic6.this, SheetMusic5.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");

                // Placed right after startActivity and finish so the slide replaces the default
                // transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Releasing here keeps the track from playing on once this screen closes.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic6.this, SheetMusic7.class);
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
        // The speed control appears on every tap, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {
                // create is static, so calling it through the still-null field works.
                mediaPlayer = mediaPlayer.create(SheetMusic6.this, R.raw.song6);

                // setPlaybackParams exists only from API 23, so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // With repeatCount 1, a trackIndex of 1 goes straight to release, so the track
                    // plays once.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //Remember to release the resources
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // A player that already exists skips setup and resumes from where it stopped.
            mediaPlayer.start();
        }
    }
}
