/*
 * Shows the sheet music in hymn506.pdf and plays the song506l raw clip four times per round, with
 * buttons moving to SheetMusic505 and SheetMusic507. Shared state, including the player,
 * trackIndex, userTouched, playbackParams and the views, is inherited. Play creates the player on
 * demand, and each button releases it after switching screens.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic506 extends SheetMusicSuperClass {



    @Override
    public void Play(View view) {
        // The speed button is revealed on every press, even when userTouched is false and nothing
        // plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song506l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Applies the inherited speed settings; setPlaybackParams exists only from API
                    // level 23, so older devices play at normal speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 1, completions step it 1→2→3→4 and replay after each
                    // step; the completion at 4 resets and releases, which gives four plays in
                    // total.
                    int trackCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            SheetMusic506.this.mediaPlayer.seekTo(0);
                            SheetMusic506.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            // Setting this back to 1 makes the next round count four plays again,
                            // and the null field makes Play create a new player.
                            trackIndex = 1;
                            SheetMusic506.this.mediaPlayer.release();
                            SheetMusic506.this.mediaPlayer = null;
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

        // The builder shows only pages 0 and 1, with annotations and the scroll handle turned off.
        pdfView.fromAsset("hymn506.pdf")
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
                Intent myintent = new Intent(SheetMusic506.this, SheetMusic505.class);
                SheetMusic506.this.startActivity(myintent);
                SheetMusic506.this.finish();
                // This has to follow startActivity and finish directly for the slide-from-left
                // animation to replace the default one.
                SheetMusic506.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                Log.i("TAG", "Left to Right");

                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    Intent myintent = new Intent(SheetMusic506.this, SheetMusic507.class);
                    SheetMusic506.this.startActivity(myintent);
                    SheetMusic506.this.finish();
                    SheetMusic506.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    Log.i("TAG", "Left to Right");

                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
