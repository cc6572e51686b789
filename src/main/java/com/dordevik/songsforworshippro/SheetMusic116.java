/*
 * Shows the hymn116.pdf sheet from the app assets and plays the song116l recording a set number of
 * times. Play builds the player lazily in the inherited mediaPlayer field and counts replays in
 * the inherited trackIndex. The back and next buttons open SheetMusic115 or SheetMusic117, close
 * this screen and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic116 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view)
    {   speedFab.setVisibility(View.VISIBLE);

        // Play does nothing while userTouched is false, though the speed button is shown either
        // way.
        if (userTouched) {

            if (mediaPlayer == null) {

                // A player is built only when none exists, so a repeated Play call reuses the
                // current one instead of creating a second.
                mediaPlayer = MediaPlayer.create(this, R.raw.song116l);

                // Playback parameters can only be set from API 23 (M) on; older devices play the
                // recording at its default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, completions raise it to 2 and then 3, replaying
                    // each time, and the third completion finds 3 == 3, so the song plays three
                    // times in all.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion (MediaPlayer mp){

                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // trackIndex is reset to 1 and the field is nulled after release, so
                            // the next Play builds a new player and the count starts over.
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

        pdfView.fromAsset("hymn116.pdf")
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

                Intent intent = new Intent(SheetMusic116.this, SheetMusic115.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released after the switch to the previous sheet so its audio does
                // not continue once this screen closes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic116.this, SheetMusic117.class);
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
