/*
 * Loads the first two pages of a PDF asset as sheet music and plays a raw audio track when Play is
 * called with userTouched set. The track is replayed a fixed number of times. Play creates the
 * inherited mediaPlayer lazily and attaches a completion listener that tracks progress in the
 * inherited trackIndex. On the last play the listener releases the player and nulls the field. The
 * back and next buttons go to SheetMusic557 or SheetMusic559, finish this activity and release the
 * player the same way.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic558 extends SheetMusicSuperClass {


    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        // userTouched gates only playback; the speed button above is shown either way.
        if (userTouched) {


            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song558lk);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played trackCount times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, the first completion moves it to 2 and the second to 3,
                    // each restarting at 0; the third sees 3 equal to trackCount and ends, for
                    // three plays in all.
                    int trackCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        if (trackIndex < trackCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == trackCount) {
                            // Only an exact match ends the run, and the reset to 1 starts the next
                            // run's count afresh.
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
        protected void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);



            // Zero-based page indexes 0 and 1 limit the view to the first two pages of the asset.
            pdfView.fromAsset("hymn558.pdf")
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
                    Intent intent = new Intent(SheetMusic558.this, SheetMusic557.class);
                    SheetMusic558.this.startActivity(intent);
                    finish();
                    Log.i("TAG", "Left to Right");
                    // Called straight after startActivity and finish so the platform applies this
                    // slide-from-left animation to the switch.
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
                    Intent intent = new Intent(SheetMusic558.this, SheetMusic559.class);
                    SheetMusic558.this.startActivity(intent);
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
