/*
 * Renders the first two pages of a PDF asset and plays one raw audio track once per Play when
 * userTouched is set. Play creates the inherited mediaPlayer lazily and attaches a completion
 * listener driven by the inherited trackIndex. With a count of one, the listener releases the
 * player at the end of the track. The back and next buttons open SheetMusic560 or SheetMusic562,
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

public class SheetMusic561 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {


            if (mediaPlayer == null) {
                // Created only when mediaPlayer is null, so repeated taps reuse the same player
                // and the start below resumes it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song561k);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // PlaybackParams exists only from API 23, so older devices play at normal
                    // speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // trackCount 1 means the first completion, with trackIndex at 1, hits the
                    // equal branch and releases the player; the track is heard once.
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

            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SheetMusic562 opens this same asset; here zero-based pages 0 and 1 are both shown.
        pdfView.fromAsset("hymn561m_562.pdf")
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
                Intent intent = new Intent(SheetMusic561.this, SheetMusic560.class);
                SheetMusic561.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Clean up the media player by releasing its resources.
                if (mediaPlayer != null) {
                    // finish only schedules the teardown, so this still runs and stops the audio
                    // before the next screen appears.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic561.this, SheetMusic562.class);
                SheetMusic561.this.startActivity(intent);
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
