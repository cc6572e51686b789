/*
 * Shows the first two pages of a PDF asset and plays one raw audio track when Play runs with
 * userTouched set. Play builds the inherited mediaPlayer only when it is null. Its completion
 * listener counts plays in the inherited trackIndex and releases the player after the last one.
 * The back and next buttons open SheetMusic555 or SheetMusic557, finish this activity and release
 * any live player. Every release also sets the field to null, which is how Play knows to build a
 * new one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic556 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {


            // A player is built only when none exists; otherwise the start call below resumes or
            // continues the current one, so repeated taps never create a second player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song556l);

                // PlaybackParams exists only from API 23, so older devices play at normal speed.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }


                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, the first two completions raise it to 2 and 3
                    // and restart from 0; the third finds it equal to 3 and ends, so the track
                    // sounds three times.
                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < trackCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == trackCount) {
                            // The reset readies the count for the next run, and the null below
                            // tells Play to build a fresh player.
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


        pdfView.fromAsset("hymn556.pdf")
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
                Intent intent = new Intent(SheetMusic556.this, SheetMusic555.class);
                SheetMusic556.this.startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition is applied right after startActivity and finish, which is when
                // the platform picks it up, so the previous screen slides in from the left.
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
                Intent intent = new Intent(SheetMusic556.this, SheetMusic557.class);
                SheetMusic556.this.startActivity(intent);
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
