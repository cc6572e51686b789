/*
 * Shows hymn471.pdf and plays its recording when the user asks. Back and next buttons lead to
 * screens 470 and 472. Play builds one MediaPlayer into the shared mediaPlayer field only when
 * none exists. The player's completion listener loops the track by advancing trackIndex, then
 * resets the index and releases the player. Each navigation click opens the adjacent screen,
 * finishes this one and releases any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic471 extends SheetMusicSuperClass {

    /**
     * The speed button is revealed on every call, but audio starts only when userTouched is true.
     * An existing player is resumed with start rather than replaced.
     */
    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched == false) {
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic471.this, R.raw.song471l);
                // Applying playbackParams needs API 23 (M) or newer, so below that the track plays
                // at its normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, the first three completions bump it to 4 and
                    // replay from the beginning. The fourth completion, seen with trackIndex at 4,
                    // resets it to 1 and releases the player, so the track sounds four times.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // replay from the start until the repeat count is reached, then release
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();;
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            // Clearing the reference lets a later Play build a new player with a
                            // fresh count.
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
        pdfView.fromAsset("hymn471.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic471.this, SheetMusic470.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // Release after finish so no playing audio carries over into the next screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic471.this, SheetMusic472.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
