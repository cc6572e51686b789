/*
 * Shows hymn 114's sheet music from a bundled PDF and plays its recording when Play is tapped. The
 * back and next buttons move to SheetMusic113 and SheetMusic115. The inherited views, mediaPlayer,
 * trackIndex, userTouched and playbackParams are shared by onCreate's handlers and Play. Play
 * builds the player lazily and attaches a listener that replays the track until trackIndex reaches
 * 4 and then releases it. Both navigation handlers release it as well.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic114 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because pdfView and both buttons are inherited and used immediately
        // below.
        super.onCreate(savedInstanceState);

        // The view shows only page indexes 0 and 1, scrolled vertically with no gaps.
        pdfView.fromAsset("hymn114.pdf")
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
                // SheetMusic113 is started and this screen finished, so hymn screens replace one
                // another instead of piling up.
                Intent i = new Intent(SheetMusic114.this, SheetMusic113.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This must follow startActivity and finish. The previous hymn slides in from the
                // left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // The player is freed on leaving so that audio stops, and the field is cleared so
                // the released object is not reused.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic114.this, SheetMusic115.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The direction is reversed from back, so the next hymn comes in from the right.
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
        // The speed button is shown on every tap, whether or not userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // The player is created once. If it already exists, the start() below just resumes it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song114l);

                // playbackParams are applied only on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex above 4 fits neither branch, so that completion is ignored.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Rewind and replay: with repeatCount 4, four plays in all,
                            // then the player is released.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // After the reset and release, the next Play builds a fresh player and
                            // repeats the four-pass cycle.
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
