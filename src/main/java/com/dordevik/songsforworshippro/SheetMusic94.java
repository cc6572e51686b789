/*
 * Shows the sheet music in the bundled asset hymn094.pdf and plays its recording, replaying it a
 * set number of times before freeing the player. Play, the completion listener and both button
 * handlers share the inherited mediaPlayer field, and the listener counts plays in the inherited
 * trackIndex. The back and next buttons release that player before opening SheetMusic93 or
 * SheetMusic95 and closing this screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic94 extends SheetMusicSuperClass {


    /**
     * Handler for the play control: it shows speedFab on every tap, but builds or starts audio
     * only once userTouched is true.
     */
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);


        if (userTouched) {

            // A player is built only when none exists, so a second tap reuses the current one
            // instead of creating another.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song94l);

                // PlaybackParams needs API 23 (M), so on older devices the track plays at default
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // Replays the track until it has been played repeatCount times
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1) {
                        // With trackIndex starting at 1 and repeatCount 4, the recording plays four
                        // times: completions at 1 to 3 restart it, the one at 4 ends playback.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // Completion leaves the position at the end, so it is rewound to 0
                            // before restarting.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {

                            // Resetting the count and nulling the field lets the next Play build a
                            // fresh player that again plays four times.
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

        /*here we are loading the pdf*/
        pdfView.fromAsset("hymn094.pdf")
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
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic94.this, SheetMusic93.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // It comes right after startActivity and finish, so the slide applies to this
                // switch of screens.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Mirrors the back button, but moves forward to SheetMusic95 with the slide reversed.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic94.this, SheetMusic95.class);
                startActivity(intent);
                finish();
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
