/*
 * Shows the sheet music for one hymn from a bundled PDF and plays its recording on request. The
 * back and next buttons replace this screen with the neighbouring hymn screens. The view fields,
 * mediaPlayer, trackIndex, userTouched and playbackParams are inherited from SheetMusicSuperClass
 * and shared by both handlers and Play. Play creates the player lazily, and its completion
 * listener replays the track until trackIndex reaches repeatCount, then frees it. Both navigation
 * handlers also free the player, so the audio stops when the user leaves through them.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic109 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because pdfView, backButton and nextButton are used right after it
        // and are never assigned in this class.
        super.onCreate(savedInstanceState);

        // Only page indexes 0 and 1 of the asset are loaded. They scroll vertically with no
        // spacing and no scroll handle.
        pdfView.fromAsset("hymn109.pdf")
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
                // SheetMusic108 opens and this screen finishes, so back moves to the previous hymn
                // instead of popping the activity stack.
                Intent i = new Intent(SheetMusic109.this, SheetMusic108.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // overridePendingTransition must follow startActivity and finish to replace the
                // default animation. Here the previous hymn slides in from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is freed after leaving so that this screen's audio stops. Nulling the
                // field keeps later code from using a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic109.this, SheetMusic110.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide runs the opposite way to the back button, so the next hymn enters from
                // the right.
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
        // The speed button becomes visible on every call, even when userTouched is false and
        // nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // The player is created only once. A later Play skips to start() on the existing
            // player instead of building a second one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song109l);

                // setPlaybackParams exists only from API 23. On older devices the chosen speed is
                // not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of passes through the track for this hymn; the completion handler
                    // counts trackIndex up to this value.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex above repeatCount matches neither branch, so that
                        // completion does nothing.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // The same track is replayed once for each page: starting from page 1
                            // with repeatCount 3, it plays three times in all, and the third
                            // completion resets the page and frees the player.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 means the next Play, which builds a fresh player
                            // because the field is now null, starts a new full cycle.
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
