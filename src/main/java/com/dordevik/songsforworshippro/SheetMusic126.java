/*
 * Renders the first two pages of a score and plays the matching track up to three times, linking
 * back to SheetMusic125 and forward to SheetMusic127. Play does nothing beyond showing the speed
 * control until userTouched is set. After that it creates the MediaPlayer lazily and counts
 * finished plays in the shared trackIndex. Both buttons release the player as they leave, so no
 * audio continues into the next screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic126 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // The early return leaves any existing player untouched; only a true userTouched reaches
        // start.
        if (!userTouched){
            return;
        }else {
            if (mediaPlayer == null) {
                // Three plays from trackIndex 1: completions at 1 and 2 replay, and the completion
                // at 3 releases.
                int repeatCount = 3;
                mediaPlayer = MediaPlayer.create(this, R.raw.song126l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // On devices below Android M the default speed is used, because
                    // setPlaybackParams is unavailable there.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // Without the rewind, start would be called on a player already at its
                            // end.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // After release the player can no longer be used, so the field is
                            // cleared for Play to test.
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // Resumes a paused player or starts a fresh one built just above.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With defaultPage(0) the view opens on the first of the two pages shown.
        pdfView.fromAsset("hymn126.pdf")
                .pages(0,1)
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
                Intent intent = new Intent(SheetMusic126.this,SheetMusic125.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Releasing after finish still works because the handler runs on this instance,
                // which owns the field.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic126.this,SheetMusic127.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
