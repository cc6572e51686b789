/*
 * Shows this hymn's two-page sheet music and plays its recording when asked, restarting it a set
 * number of times before letting it go. The inherited mediaPlayer and trackIndex are shared by
 * Play, the completion listener and both navigation handlers. Play builds a player only while the
 * field is null, and the listener and the handlers release and clear it, so a later Play begins
 * fresh.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic530 extends SheetMusicSuperClass {

    /**
     * Playback happens only when userTouched is set, though the speed button is shown on every
     * call. If a player is already held it is started again; otherwise a new one is built and
     * given its listener.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song530l);
                // setPlaybackParams is only available from API 23 (M), so the speed setting
                // applies only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Completions restart the track until trackIndex equals repeatCount. Counting from
                // 1, the track plays 3 times.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Because the parameter hides the field, SheetMusic530.this names the
                            // activity's player. The seek to 0 replays the track from its start.
                            SheetMusic530.this.mediaPlayer.seekTo(0);
                            SheetMusic530.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // After three plays trackIndex returns to 1 and the field is cleared,
                            // so the next Play builds a new player and counts again.
                            trackIndex = 1;
                            SheetMusic530.this.mediaPlayer.release();
                            SheetMusic530.this.mediaPlayer = null;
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
        // Shows the asset's first two pages and opens on the first.
        pdfView.fromAsset("hymn530.pdf")
                .pages(0, 1)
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

        // Moves to the previous sheet, closes this one and releases the player so its audio stops.
        // The slide is set right after finish so it applies here.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic530.this, SheetMusic529.class);
                SheetMusic530.this.startActivity(i);
                SheetMusic530.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The same sequence toward the next sheet, with the slide reversed.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic530.this, SheetMusic531.class);
                SheetMusic530.this.startActivity(i);
                SheetMusic530.this.finish();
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
