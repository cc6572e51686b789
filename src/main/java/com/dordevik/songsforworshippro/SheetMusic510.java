/*
 * Loads hymn510.pdf and plays the song510l clip up to four times per round, with screen changes to
 * SheetMusic509 and SheetMusic511. Play makes the player the first time it is needed and relies on
 * the completion listener to loop the clip through the inherited trackIndex. Both button handlers
 * start the neighbouring screen, finish this one, and then free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic510 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        // The speed control becomes visible on each press, whether or not playback starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is created only when none exists; later presses reuse the same
                // player.
                mediaPlayer = MediaPlayer.create(this, R.raw.song510l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Round length: starting from trackIndex 1, the counter steps to 2, 3 and 4
                    // with a replay after each step, and the completion at 4 releases, so the clip
                    // sounds four times.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            SheetMusic510.this.mediaPlayer.seekTo(0);
                            SheetMusic510.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            // Back to 1 so the next round counts from the start; the null field
                            // lets Play rebuild the player.
                            trackIndex = 1;
                            SheetMusic510.this.mediaPlayer.release();
                            SheetMusic510.this.mediaPlayer = null;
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

        // Only pages 0 and 1 of the asset are shown, with antialiasing on and annotations off.
        pdfView.fromAsset("hymn510.pdf")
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

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent myintent = new Intent(SheetMusic510.this, SheetMusic509.class);
                    SheetMusic510.this.startActivity(myintent);
                    SheetMusic510.this.finish();
                    SheetMusic510.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    Log.i("TAG", "Left to Right");


                // Releases the clip after switching screens so its audio stops with this page.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    Intent myintent = new Intent(SheetMusic510.this, SheetMusic511.class);
                    SheetMusic510.this.startActivity(myintent);
                    SheetMusic510.this.finish();
                    // Must come right after startActivity and finish for this custom slide to
                    // replace the default animation.
                    SheetMusic510.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    Log.i("TAG", "Left to Right");


                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
