/*
 * Shows hymn 232's sheet from a bundled PDF and plays its recording, as the screen between 231 and
 * 232's successor 233. onCreate loads the PDF and wires the buttons, and each button opens the
 * neighbour screen, finishes this one and releases the player. Play builds the player once and
 * replays the track through the completion listener until the inherited trackIndex reaches 5. The
 * player and counter are inherited fields that Play and the button handlers share.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic232 extends SheetMusicSuperClass {

    /**
     * Nothing plays until userTouched is set. A repeated call with a live player only resumes it
     * and does not reset trackIndex.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched)
        {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song232l);
                // Playback speed is applied only on API 23 and above, where PlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex starting at 1, repeatCount 5 gives 5 plays before release.
                    final int repeatCount = 5;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Below repeatCount, each completion advances the count and replays from
                        // position 0.
                        if (trackIndex < repeatCount) {
                            // Worked run: trackIndex goes 1→2→3→4→5 over four completions, and the
                            // fifth completion hits the else branch, so the track plays five times
                            // in total.
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting before release lets the next Play begin again at count 1.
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

        pdfView.fromAsset("hymn232.pdf")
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

                Intent intent = new Intent(SheetMusic232.this, SheetMusic231.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                // This directly follows startActivity and finish so the left slide applies to this
                // switch.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Once the player is released and the field is null, Play will build a fresh
                // player if the user comes back.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SheetMusic232.this, SheetMusic233.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                // The next screen slides in from the right, the mirror of the back button.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
