/*
 * Shows the first two pages of a PDF asset and plays one raw audio track once per Play when
 * userTouched is set. Play builds the inherited mediaPlayer lazily and attaches a completion
 * listener that uses the inherited trackIndex. With a count of one, the listener releases the
 * player as soon as the track ends. The back and next buttons open SheetMusic558 or SheetMusic560,
 * finish this activity and release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic559 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {


            // Only a null field leads to a new player, so tapping again while one exists never
            // creates a duplicate.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song559);

                // PlaybackParams exists only from API 23, so older devices play at normal speed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackCount 1 and trackIndex at 1, the first completion already finds
                    // them equal, so the track plays once and is released with no replay.
                    int trackCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < trackCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == trackCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }

            // Runs whether the player was just built or already existed; on a paused player it
            // resumes from the current position.
            mediaPlayer.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        pdfView.fromAsset("hymn559.pdf")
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
                Intent intent = new Intent(SheetMusic559.this, SheetMusic558.class);
                SheetMusic559.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide-from-left animation must follow startActivity and finish directly for
                // the platform to use it.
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
                Intent intent = new Intent(SheetMusic559.this, SheetMusic560.class);
                SheetMusic559.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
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
