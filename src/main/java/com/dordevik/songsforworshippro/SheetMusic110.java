/*
 * Shows hymn 110's sheet music from a bundled PDF and plays its recording on demand. The back and
 * next buttons move to SheetMusic109 and SheetMusic111. The player, trackIndex, userTouched,
 * playbackParams and views are inherited fields shared by onCreate's handlers and Play. Play
 * creates the player once and loops the track through a completion listener until trackIndex
 * reaches 4. Either navigation button frees the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic110 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because the superclass supplies pdfView, backButton and nextButton,
        // which are used immediately below.
        super.onCreate(savedInstanceState);

        // The view is limited to page indexes 0 and 1 of the asset, with vertical swiping and no
        // page spacing.
        pdfView.fromAsset("hymn110.pdf")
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
                // The back button goes to SheetMusic109 and finishes this screen, so the hymn
                // screens replace one another instead of stacking.
                Intent i = new Intent(SheetMusic110.this, SheetMusic109.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The animation override has to come after startActivity and finish. Here the
                // previous hymn slides in from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is freed when leaving. Without the null check, a back tap before any
                // Play would fail.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic110.this, SheetMusic111.class);
                startActivity(i);
                finish();
                // The slide direction is reversed relative to back, so the next hymn enters from
                // the right.
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }


    @Override
    public void Play(View view) {
        // The speed button appears on every Play tap, even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // The player is built only when none exists. Otherwise start() below resumes the
            // current one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song110l);

                // This speed setting needs API 23 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The limit lives in the listener, so each new player's listener starts with
                    // its own repeatCount of 4.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex is already above 4, neither branch matches and the
                        // completion is ignored.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Replayed: from trackIndex 1 with repeatCount 4 the track plays
                            // four times before the player is freed.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // The reset to 1 and the release together let the next Play begin a
                            // fresh four-pass cycle.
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
