/*
 * Presents hymn508.pdf and plays the song508k raw clip, with navigation to SheetMusic507 and
 * SheetMusic509. Unlike its neighbours, the completion listener here counts to one, so a round
 * normally ends after a single play. The player, trackIndex and the views come from
 * SheetMusicSuperClass, and each navigation button releases the player after starting the other
 * screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic508 extends SheetMusicSuperClass {



    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // The player is created only when the field is null; the listener below is attached
            // only to a newly made player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song508k);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // A count of 1 means no replay: with trackIndex at 1, the first completion
                    // goes straight to the reset branch and releases, so the clip plays once; if
                    // trackIndex were 0, one replay would come first.
                    int trackCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < trackCount) {
                            trackIndex++;
                            // This refers to the outer field because the callback's parameter has
                            // the same name.
                            SheetMusic508.this.mediaPlayer.seekTo(0);
                            SheetMusic508.this.mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
                            trackIndex = 1;
                            SheetMusic508.this.mediaPlayer.release();
                            SheetMusic508.this.mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs both for a newly made player and for an existing one.
            mediaPlayer.start();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Shows the first two pages of the hymn508.pdf asset with no spacing between them.
        pdfView.fromAsset("hymn508.pdf")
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
                    // Opens SheetMusic507 and finishes this activity, so this screen is not left
                    // on the back stack.
                    Intent myintent = new Intent(SheetMusic508.this, SheetMusic507.class);
                    SheetMusic508.this.startActivity(myintent);
                    SheetMusic508.this.finish();
                    SheetMusic508.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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

                Intent myintent = new Intent(SheetMusic508.this, SheetMusic509.class);
                SheetMusic508.this.startActivity(myintent);
                SheetMusic508.this.finish();
                SheetMusic508.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                Log.i("TAG", "Left to Right");


                // Moving forward stops the clip the same way the back button does.
                if (mediaPlayer != null) {

                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
