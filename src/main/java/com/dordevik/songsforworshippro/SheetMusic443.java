/*
 * Shows a hymn's sheet music taken from the PDF asset it shares with SheetMusic442, and plays the
 * hymn's audio track. onCreate displays only page index 1 of that file and links back to
 * SheetMusic442 and forward to SheetMusic444. Play makes one MediaPlayer when none exists, replays
 * it after each completion until trackIndex reaches 6, then releases it; either navigation button
 * also releases it before this screen goes.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic443 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        // userTouched gates playback; without it, the call only reveals the speed control.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic443.this, R.raw.song443l);
                // Speed settings need API 23, so earlier devices play unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // This hymn repeats more than its neighbours: from trackIndex 1, completions
                    // at 1 through 5 replay the track and the sixth stops it, so six plays.
                    int repeatCount = 6;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Reads and updates the superclass's trackIndex, not a local counter, so
                        // its value when the player is built sets how many plays remain.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Returning trackIndex to 1 and clearing the field readies a fresh run
                            // on the next tap.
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

        // Same file as SheetMusic442, opened with a different pages argument.
        pdfView.fromAsset("hymn442m_443.pdf")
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
                // Back leads to SheetMusic442 and finishes this screen.
                Class activity = SheetMusic442.class;
                Intent intent = new Intent(SheetMusic443.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // Stops and frees the player if one exists; if Play never ran, the field is
                    // already null.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next leads to SheetMusic444, with the slide direction reversed from the back
                // handler.
                Class activity = SheetMusic444.class;
                Intent intent = new Intent(SheetMusic443.this, activity);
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
