/*
 * Displays the second page of a PDF asset it shares with SheetMusic551 and SheetMusic552 and plays
 * this hymn's recording on request. Play creates the inherited mediaPlayer only when it is null. A
 * completion listener replays the track until the inherited trackIndex reaches three, and the
 * player is then released and nulled. The back and next buttons open SheetMusic552 and
 * SheetMusic554, finish this screen and free the player if one exists.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic553 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched a call only shows speedFab and plays nothing.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song553l);

                // On devices below API 23 the player keeps its default speed.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Traced from trackIndex 2: one completion moves it to 3 and replays, the
                        // next resets it to 1 and releases, so fewer passes play when the counter
                        // starts higher.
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

        // pages(1) keeps just the second page of the shared file.
        pdfView.fromAsset("hymn552m_551_553.pdf")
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

                Intent i = new Intent(SheetMusic553.this, SheetMusic552.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // The left-slide animation is set right after startActivity and finish so it
                // applies to this backward move.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);


                // Releasing frees the player's resources; the null check skips screens where
                // nothing was played.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic553.this, SheetMusic554.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // The right-slide pair marks the move to SheetMusic554 as going forward.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }


            }
        });
    }


}
