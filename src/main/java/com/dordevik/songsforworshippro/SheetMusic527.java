/*
 * Displays this hymn's sheet music from a PDF asset and plays its recording on request, replaying
 * it a set number of times. Play, the completion listener and both navigation handlers share the
 * inherited mediaPlayer and trackIndex. Play builds a player only while the field is null, and the
 * listener and the handlers release it and null the field, so the next Play starts fresh.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic527 extends SheetMusicSuperClass {

    /**
     * The speed button is shown on every call, but audio plays only when userTouched is set. A
     * player kept from an earlier call is started as it stands; otherwise a new one is built for
     * this track and given its repeat listener first.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song527l);
                // setPlaybackParams exists only from API 23 (M), so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Each completion replays the same track until trackIndex reaches repeatCount.
                // Counting from 1, as the reset leaves it, the track plays 5 times, with
                // completions at 1, 2, 3 and 4 restarting it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // The listener's parameter shadows the activity field, so the field is
                            // reached through SheetMusic527.this; seeking to 0 replays the track
                            // from its start.
                            SheetMusic527.this.mediaPlayer.seekTo(0);
                            SheetMusic527.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting trackIndex and nulling the released player let the next
                            // Play build a new player and count from 1 again.
                            trackIndex = 1;
                            SheetMusic527.this.mediaPlayer.release();
                            SheetMusic527.this.mediaPlayer = null;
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
        // pages(1) limits the view to page index 1, the second page of the asset.
        pdfView.fromAsset("hymn526m_527.pdf")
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

        // Releasing the player stops this hymn's audio on leaving. The transition is set right
        // after finish so that it applies to this switch.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic527.this, SheetMusic526.class);
                SheetMusic527.this.startActivity(i);
                SheetMusic527.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Mirrors the back handler, but opens the next sheet with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic527.this, SheetMusic528.class);
                SheetMusic527.this.startActivity(i);
                SheetMusic527.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
