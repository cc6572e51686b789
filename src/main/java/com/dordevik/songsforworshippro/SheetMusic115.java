/*
 * Shows hymn 115's sheet music from a bundled PDF and plays its recording on demand. The back and
 * next buttons move to SheetMusic114 and SheetMusic116. The views, mediaPlayer, trackIndex,
 * userTouched and playbackParams are inherited and shared between the click handlers and Play.
 * Play creates the player lazily, and its completion listener loops the track until trackIndex
 * reaches 3, then releases it. Either navigation button also frees the player before the screen
 * goes.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic115 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because the superclass supplies pdfView and the two buttons used
        // next.
        super.onCreate(savedInstanceState);

        // Only page indexes 0 and 1 of the asset are displayed, in vertical scroll with no
        // spacing.
        pdfView.fromAsset("hymn115.pdf")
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
                // SheetMusic114 opens and this screen finishes, so moving between hymns never
                // stacks screens.
                Intent i = new Intent(SheetMusic115.this, SheetMusic114.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // This must directly follow startActivity and finish. The previous hymn slides in
                // from the left.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // Freeing the player on leaving stops playback. The null check covers leaving
                // before Play ever ran.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic115.this, SheetMusic116.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // Mirrored from back, so the next hymn slides in from the right.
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
        // The speed button appears even when userTouched is false and no audio starts.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // The player is created only once. Later taps skip to start() on the existing player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, com.ogoti.sfwhymnal.R.raw.song115l);

                // The playback speed can only be set on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);       //setting the speed
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex exceeds 3, neither branch matches and nothing happens on
                        // that completion.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Replayed: from trackIndex 1 with repeatCount 3 the track plays three
                            // times, then the player is released.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 before the release means the next Play,
                            // with its new player, starts a fresh three-pass cycle.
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
