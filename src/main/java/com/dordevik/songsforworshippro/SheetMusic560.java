/*
 * Shows the first two pages of a PDF asset and plays a raw audio track once each time Play runs
 * with userTouched set. Play builds the inherited mediaPlayer lazily. The completion listener,
 * with a count of one, resets the inherited trackIndex and releases the player when the track
 * ends. The back and next buttons open SheetMusic559 or SheetMusic561, finish this activity and
 * release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic560 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {


            // A player is made only when the field is null; a later tap while one exists resumes
            // or continues it instead.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song560);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackCount 1 and trackIndex at 1, the first completion takes the equal
                    // branch straight away, so there is no replay and the player is released after
                    // one play.
                    int trackCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < trackCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == trackCount) {
                            // Setting 1 here gives the next run the same single-play count, and
                            // nulling the field lets Play build a new player.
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

        // Zero-based indexes 0 and 1 restrict the view to the asset's first two pages.
        pdfView.fromAsset("hymn560m.pdf")
                .pages(0, 1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic560.this, SheetMusic559.class);
                SheetMusic560.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic560.this, SheetMusic561.class);
                SheetMusic560.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition must follow startActivity and finish directly; the next screen
                // slides in from the right.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

    }
}
