/*
 * Shows hymn 112's sheet music and plays its recording when Play is tapped. The hymn is taken from
 * the PDF it shares with SheetMusic111. The back and next buttons move to SheetMusic111 and
 * SheetMusic113. The views, mediaPlayer, trackIndex, userTouched and playbackParams are inherited
 * fields used by both onCreate's handlers and Play. Play creates the player lazily, and its
 * completion listener loops the track until trackIndex reaches 4 and then releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic112 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because pdfView and the buttons used below are supplied by the
        // superclass.
        super.onCreate(savedInstanceState);

        // Only page index 1 of the shared asset is shown. SheetMusic111 displays indexes 0 and 1
        // of the same file.
        pdfView.fromAsset("hymn111m_112.pdf")
                .pages(1)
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
                // SheetMusic111 opens and this screen finishes, so the two screens over the shared
                // PDF replace each other rather than stacking.
                Intent i = new Intent(SheetMusic112.this, SheetMusic111.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This must follow startActivity and finish to take effect. Here the previous hymn
                // slides in from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is released on leaving and the field is cleared, so no later code
                // touches a freed player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic112.this, SheetMusic113.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide is reversed from the back button, so the next hymn enters from the
                // right.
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
        // The speed button shows on every call, including when userTouched keeps playback from
        // starting.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // The player is created only if none exists. Otherwise the start() below resumes the
            // existing one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song112l);

                // setPlaybackParams is available from API 23, so older devices keep the normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex above 4 matches neither branch, so that completion does
                        // nothing.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Rewind and replay: with repeatCount 4 the track plays
                            // four times before the player is freed.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // After the reset and release, the next Play creates a new player and
                            // starts a fresh four-pass cycle.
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
