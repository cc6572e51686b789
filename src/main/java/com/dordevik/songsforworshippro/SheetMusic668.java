/*
 * Shows a hymn's score from a PDF asset and plays its audio when the user presses play, with back
 * and next buttons that replace this screen with the neighbouring hymn screens. Play builds a
 * MediaPlayer only when the inherited field is null and then starts it. Its completion listener
 * compares the inherited trackIndex counter against a limit of 1 and either replays the track or
 * releases it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic668 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // When userTouched is false, the press only reveals the speed control.
        if(userTouched){
            if (mediaPlayer == null) {
                //noinspection ResourceType
                mediaPlayer = MediaPlayer.create(this, R.raw.song668);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex below 1 triggers a replay from the start; a trackIndex of
                        // exactly 1 resets the counter and releases the player.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            //noinspection ConstantConditions
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            //noinspection ConstantConditions
                            mediaPlayer.release();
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

        // Shows page index 0 of the asset shared with the previous hymn screen, with antialiasing
        // and double-tap zoom on.
        pdfView.fromAsset("hymn667_68.pdf")
                .pages(0)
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

                Intent intent = new Intent(SheetMusic668.this, SheetMusic667.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide-in-left, slide-out-right pair animates a move backwards through the
                // hymns.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic668.this, SheetMusic669.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // The null check covers a screen where Play never ran, or where the track already
                // finished and was released.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
