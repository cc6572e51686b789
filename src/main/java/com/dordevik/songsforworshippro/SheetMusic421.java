/*
 * Presents a hymn's sheet music from a PDF asset and plays its tune, with back and next buttons
 * leading to the adjacent hymn screens. onCreate lets the inherited setup run before it touches
 * the inherited viewer, buttons and player. Play creates the player when none exists, applies the
 * shared speed settings where supported, and starts it. The completion listener or either
 * navigation button frees the player and sets the field to null, so the next Play rebuilds it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic421 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // pages(0, 1) shows the first two pages of the asset, stacked vertically without spacing
        // and opened at page 0.
        pdfView.fromAsset("hymn421.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after startActivity keeps this screen off the back stack; the slide
                // animation is set right after so it applies to this switch.
                Intent i = new Intent(SheetMusic421.this,SheetMusic420.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Leaving frees the player so the tune stops; the null check handles a tune never
                // started or already freed by the listener.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic421.this,SheetMusic422.class);
                startActivity(i);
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

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Play is ignored until userTouched is set; a player that already exists is resumed rather
        // than rebuilt.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song421);
                // setPlaybackParams was added in API 23, so older devices play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until it has played repeatCount times, then releases the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With repeatCount 1 and trackIndex at 1, the first ending goes straight to
                        // release, so the song plays once.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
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
}
