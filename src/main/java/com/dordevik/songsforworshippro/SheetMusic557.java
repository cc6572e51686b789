/*
 * Renders the first two pages of its PDF asset and plays one raw audio track, repeated a fixed
 * number of times, once Play is called with userTouched set. Play creates the inherited
 * mediaPlayer only when it is null. The completion listener counts plays through the inherited
 * trackIndex before releasing the player. The back and next buttons move to SheetMusic556 or
 * SheetMusic558, finish this activity and release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic557 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {


            // Reusing an existing player means a later tap resumes or continues it instead of
            // creating another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song557lk);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1, completions raise it to 2, 3 and 4 with a restart from
                    // 0 each time; the fourth completion finds 4 equal to trackCount and stops,
                    // giving four plays.
                    int trackCount = 4;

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

            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // pages takes zero-based indexes, so only pages 0 and 1 of the asset are loaded.
        pdfView.fromAsset("hymn557.pdf")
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
                Intent intent = new Intent(SheetMusic557.this, SheetMusic556.class);
                SheetMusic557.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    // finish only schedules the teardown, so this still runs and stops the audio
                    // before the next screen takes over.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic557.this, SheetMusic558.class);
                SheetMusic557.this.startActivity(intent);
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
