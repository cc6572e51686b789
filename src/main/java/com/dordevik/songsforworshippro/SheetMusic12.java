/*
 * Shows the hymn012.pdf sheet and plays song12l several times in a row. Play creates the inherited
 * mediaPlayer on demand, and the completion listener counts plays in the inherited trackIndex
 * before releasing it. The back and next buttons go to SheetMusic11 and SheetMusic13, finishing
 * this screen and releasing the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic12 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Play is skipped while userTouched is false, though the speed button is still shown.
        if (userTouched) {

            if (mediaPlayer == null) {

                // The player is created only when the field holds none, so pressing Play on an
                // existing player does not create a duplicate.
                mediaPlayer = MediaPlayer.create(this, R.raw.song12l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, two completions replay the song (trackIndex 2,
                    // then 3), and the third completion sees 3 == 3 and frees the player, giving
                    // three plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // After release the field is set to null, so the next Play builds a
                            // new player with trackIndex back at 1.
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

        // Only the first two pages of the asset are loaded, scrolling vertically with double-tap
        // zoom and no gap between pages.
        pdfView.fromAsset("hymn012.pdf")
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

                Intent intent = new Intent(SheetMusic12.this, SheetMusic11.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released after the activity switch so the song stops instead of
                // continuing once this screen closes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic12.this, SheetMusic13.class);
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
