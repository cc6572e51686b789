/*
 * Presents one hymn's sheet music, two pages from its own PDF asset, and plays its recording when
 * Play is called. Play reuses the inherited mediaPlayer when it exists and otherwise creates one.
 * A new player gets playbackParams on API 23 and later, plus a listener that replays the track
 * until the inherited trackIndex reaches three. Back leads to SheetMusic549 and next to
 * SheetMusic551; both finish this screen and free any player so its sound does not carry over.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic550 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A new player is built only while the field is null, which holds at first use and
            // after every release below.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song550l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from 1, completions move trackIndex to 2 and then 3 with a
                        // rewind each time, giving three passes; at 3 it is reset to 1 and the
                        // player freed. A value above 3 matches neither branch and leaves the
                        // player in place.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
                mediaPlayer.start();
            } else {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pages 0 and 1 of the asset are shown in vertical scroll with double-tap zoom.
        pdfView.fromAsset("hymn550.pdf")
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

                Intent i = new Intent(SheetMusic550.this, SheetMusic549.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // The left-slide pair is applied right after startActivity and finish, the point
                // where it takes effect.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


                // The null check skips release when nothing was played or the listener already
                // freed the player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic550.this, SheetMusic551.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });
    }
}
