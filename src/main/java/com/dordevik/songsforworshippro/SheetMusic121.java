/*
 * Shows the hymn121.pdf sheet and repeats song121l a set number of times. Play lazily creates the
 * inherited mediaPlayer, and its completion listener tracks plays in the inherited trackIndex
 * until it releases the player. The navigation buttons lead to SheetMusic120 and SheetMusic122,
 * finishing this screen and freeing the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic121 extends SheetMusicSuperClass
{
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Play has no audio effect unless userTouched is true; the speed button still appears.
        if (userTouched) {

            if (mediaPlayer == null) {

                // A new player is created only when the field is null, so repeated Play calls do
                // not create several players.
                mediaPlayer = MediaPlayer.create(this, R.raw.song121l);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1 the song replays at 2 and 3, and the third completion
                    // releases it, so it plays three times in all.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp){

                        if (trackIndex < repeatCount) {

                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // trackIndex is reset before the field is nulled, so the next Play
                            // starts a fresh count of three.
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

        // Only the first two pages of the asset are shown, vertically with no spacing between them
        // and no scroll handle.
        pdfView.fromAsset("hymn121.pdf")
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

                Intent intent = new Intent(SheetMusic121.this, SheetMusic120.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released after the activity switch so playback does not continue
                // after this screen is gone.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic121.this, SheetMusic122.class);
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
