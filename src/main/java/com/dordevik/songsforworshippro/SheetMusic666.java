/*
 * Presents the sheet music for a two-page hymn from a PDF asset and plays its raw audio, with back
 * and next buttons that jump to the adjacent hymn screens. onCreate wires up the PDF view and
 * navigation. Play creates a MediaPlayer in the inherited field and applies the inherited playback
 * parameters where supported. A completion listener driven by trackIndex decides what happens when
 * the track ends.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic666 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        // The speed button appears on every press, even if userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            if (mediaPlayer == null) {
                //noinspection ResourceType
                mediaPlayer = MediaPlayer.create(this, R.raw.song666l);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Example: repeatCount 1 with trackIndex 1 means no replay; trackIndex is
                        // reset and the player released.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            //noinspection ConstantConditions
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            //noinspection ConstantConditions
                            mediaPlayer.release();
                            // Without this null, Play would skip creation and call start on a
                            // released player.
                            mediaPlayer = null;
                        }
                    }

                });
            }
            //noinspection ConstantConditions
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both pages 0 and 1 of this hymn's own asset are shown, scrolled vertically.
        pdfView.fromAsset("hymn666.pdf")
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

                Intent intent = new Intent(SheetMusic666.this, SheetMusic665.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Release runs after startActivity and finish; finish does not destroy this screen
                // at once, so the player is still valid here. The null check covers a track that
                // never started or already ended.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic666.this, SheetMusic667.class);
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
