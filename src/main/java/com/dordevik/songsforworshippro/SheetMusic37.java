/*
 * Displays the first two pages of a PDF asset and plays a raw audio resource on request, as one
 * screen in a chain of sheet-music activities. Play creates a MediaPlayer in the inherited
 * mediaPlayer field only when none exists. A completion listener then restarts it while the
 * activity's trackIndex is below repeatCount, and afterwards releases it. The back and next
 * buttons move to SheetMusic36 and SheetMusic38, finish this screen and free the player so audio
 * stops.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic37 extends SheetMusicSuperClass {

    /**
     * Reveals the speed button, then acts only when userTouched is set: it lazily creates the
     * player and starts it, so a call with a live player starts that same instance again.
     */
    @Override
    public void Play(View view) {
        // Shown on every call, even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            // Reusing an existing player means the speed settings and the listener are attached
            // once per created player.
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song37l);

                // setPlaybackParams exists only from API 23; below that, playbackParams is ignored
                // and playback runs at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    mediaPlayer.setPlaybackParams(playbackParams);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Belongs to this listener instance, while trackIndex lives on the activity
                    // and outlasts any one player.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // The song repeats until trackIndex reaches repeatCount. Starting from 1
                        // with repeatCount 3, it plays three times in all.
                        if (trackIndex < repeatCount) {

                            // Trace: completions move trackIndex from 1 to 2 and from 2 to 3, each
                            // followed by a rewind and restart; a value above 3 matches neither
                            // branch and leaves the player stopped but kept.
                            trackIndex++;

                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Resetting the counter and nulling the released player let the next
                            // Play call begin a fresh cycle.
                            trackIndex = 1;

                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });

            }
            mediaPlayer.start(); //no need to call prepare(); create() does that for you
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows pages 0 and 1, opening on the first, with vertical swiping, double-tap zoom,
        // antialiasing and no page gap.
        pdfView.fromAsset("hymn037.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        //Back and Next buttons

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Finishing after starting the previous screen keeps this one off the back stack.
                Intent intent2 = new Intent(SheetMusic37.this, SheetMusic36.class);
                startActivity(intent2);
                finish();
                Log.i("TAG", "Left to Right");

                // Must directly follow startActivity and finish to apply; the new screen enters
                // from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Release stops any audio still repeating; null prevents later use of a freed
                // player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Mirrors the back button with SheetMusic38 as the target and the slide reversed.
                Intent intent2 = new Intent(SheetMusic37.this, SheetMusic38.class);
                startActivity(intent2);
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
