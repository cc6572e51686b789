/*
 * Shows the first page of a PDF asset that SheetMusic552 and SheetMusic553 also read, and plays
 * this hymn's recording through the inherited mediaPlayer. Play creates the player lazily. Its
 * completion listener rewinds and restarts the track, bumping the inherited trackIndex, until that
 * counter equals three, then resets the counter and frees the player. The back button returns to
 * SheetMusic550 and the next button goes on to SheetMusic552, each finishing this activity and
 * releasing any player it holds.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic551 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Calls made before userTouched is set only reveal speedFab.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song551l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Each new player gets a new listener, so every run compares trackIndex with the
                // same limit of 3.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 and the field to null together restore
                            // the state Play expects for a new run.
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

        // Only page 0 is loaded; the neighbouring screens pick other pages from this same file.
        pdfView.fromAsset("hymn552m_551_553.pdf")
                .pages(0)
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

                Intent i = new Intent(SheetMusic551.this, SheetMusic550.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


                // Freeing the player on the way back keeps two screens from holding players at
                // once.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic551.this, SheetMusic552.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // The forward slide pair runs after startActivity and finish, where
                // overridePendingTransition takes effect.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });
    }
}
