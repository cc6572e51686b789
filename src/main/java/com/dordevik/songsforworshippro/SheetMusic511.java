/*
 * Displays hymn511.pdf and plays the song511l raw clip in rounds of four, with back and next
 * buttons opening SheetMusic510 and SheetMusic512. The completion listener reads and updates the
 * inherited trackIndex to choose between replaying and releasing the clip. The buttons release any
 * live player after the screen switch so the audio ends with the page.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic511 extends SheetMusicSuperClass {


    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // A press does nothing beyond showing the speed button until userTouched is true.
        if (userTouched) {
            if (mediaPlayer == null) {
                // The clip is loaded once per round; while the field holds a player, presses only
                // call start again.
                mediaPlayer = MediaPlayer.create(this, R.raw.song511l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays per round: from trackIndex 1, three completions increment it and
                    // replay, and the completion at 4 resets the counter and releases the player.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            // The shadowing callback parameter forces the qualified outer
                            // reference; seekTo(0) restarts the clip from its beginning.
                            SheetMusic511.this.mediaPlayer.seekTo(0);
                            SheetMusic511.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            trackIndex = 1;
                            SheetMusic511.this.mediaPlayer.release();
                            SheetMusic511.this.mediaPlayer = null;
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


        // Renders pages 0 and 1 of the bundled PDF, scrolling vertically with no spacing.
        pdfView.fromAsset("hymn511.pdf")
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
                    Intent myintent = new Intent(SheetMusic511.this, SheetMusic510.class);
                    SheetMusic511.this.startActivity(myintent);
                    SheetMusic511.this.finish();
                    SheetMusic511.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    Log.i("TAG", "Left to Right");


                // Releasing here stops the clip after leaving, since finish() does not end the
                // activity at once.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    Intent myintent = new Intent(SheetMusic511.this, SheetMusic512.class);
                    SheetMusic511.this.startActivity(myintent);
                    SheetMusic511.this.finish();
                    // The new screen slides in from the right, mirroring the back button's slide
                    // from the left.
                    SheetMusic511.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    Log.i("TAG", "Left to Right");


                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
