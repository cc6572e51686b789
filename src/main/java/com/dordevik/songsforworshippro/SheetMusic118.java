/*
 * Shows the hymn118.pdf sheet and repeats the song118l recording a fixed number of times. Play
 * keeps a single player in the inherited mediaPlayer field and uses the inherited trackIndex as
 * its replay counter. The back and next handlers move to SheetMusic117 and SheetMusic119, finish
 * this screen and free the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic118 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing plays while userTouched is false; the speed button is still made visible.
        if (userTouched) {

            if (mediaPlayer == null) {

                // The player is created only when the field is null, either on the first Play or
                // after a finished loop or a navigation nulled it.
                mediaPlayer = MediaPlayer.create(this, R.raw.song118l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1 the counter reaches 5 after four replays, and the fifth
                    // completion releases the player, so the song plays five times in all.
                    int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        // The listener uses the mediaPlayer field rather than mp. Both refer to
                        // the same player until that player is released.
                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Resetting trackIndex to 1 before the field is nulled means the next
                            // player created by Play repeats the full count.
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

        // The viewer opens on page 0 with double-tap zoom and antialiasing. Only the first two
        // pages are shown.
        pdfView.fromAsset("hymn118.pdf")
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

                Intent intent = new Intent(SheetMusic118.this, SheetMusic117.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // If the player is not nulled after release, a later Play on this instance would
                // try to start a released object.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic118.this, SheetMusic119.class);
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
