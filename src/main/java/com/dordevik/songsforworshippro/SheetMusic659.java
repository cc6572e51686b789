/*
 * Shows only page 0 of the hymn659_60.pdf asset and plays the song659lk audio when asked. Play
 * makes a MediaPlayer on the first tap, applies the inherited playbackParams on API 23 and later,
 * and attaches a listener that plays the track twice before releasing it. The listener counts with
 * the inherited trackIndex. onCreate loads the page and links the back and next buttons to
 * SheetMusic658 and SheetMusic660, releasing any active player as the screen is left.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic659 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback waits for the inherited userTouched flag, though the speed button appears
        // regardless.
        if (userTouched){
            // Setup happens once per player; later taps fall through to start(), which resumes an
            // existing player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song659lk);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The setter exists only from API 23, so earlier versions keep the default
                    // playback rate.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until it has played repeatCount times, then releases it
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From trackIndex 1, the first completion bumps it to 2 and replays from
                        // 0. The second completion sees 2 and releases, so the track plays twice.
                        // An index above 2 triggers neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            // The index is reset to 1 and the field nulled so the next Play
                            // creates a new player and counts again.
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

        // The settings apply only when load() runs at the end, so load() must stay last.
        pdfView.fromAsset("hymn659_60.pdf")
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
                Intent intent = new Intent(SheetMusic659.this, SheetMusic658.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Back's slide-in-from-left animation has to follow startActivity and finish to
                // take effect.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released even though finish() was already called, so audio stops
                // with this screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic659.this, SheetMusic660.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }            }
        });

    }

}
