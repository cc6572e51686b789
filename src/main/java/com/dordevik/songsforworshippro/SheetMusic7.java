/*
 * Presents a hymn's two-page sheet music and plays its recording, with back and next buttons
 * leading to the neighbouring hymn screens. Play lazily creates a player and reuses it on later
 * calls. Completion or navigation releases the player and nulls mediaPlayer, so the next Play call
 * builds a new one. trackIndex is shared with the activity, and the listener's repeatCount is
 * fixed at 1.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic7 extends SheetMusicSuperClass {

    /**
     * The speed control is shown on every call; the player is only touched when userTouched is
     * set.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song7);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 23 or later is needed for playback parameters; below that the default
                    // rate is used.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // repeatCount is 1, so starting from trackIndex 1 the track plays once,
                        // then the player is released. If trackIndex is above repeatCount, neither
                        // branch runs.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // The player is rewound first because, once complete, it rests at the
                            // end of the track.
                            SheetMusic7.this.mediaPlayer.seekTo(0);
                            SheetMusic7.this.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic7.this.mediaPlayer.release();
                            SheetMusic7.this.mediaPlayer = null;

                        }
                    }
                });

            }
            // Starts a new player from the beginning or resumes an existing one from its paused
            // position.
            mediaPlayer.start();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads both pages of this hymn's PDF, stacked vertically with no gap, opening at page 0.
        pdfView.fromAsset("hymn007.pdf").pages(0, 1)
                .enableSwipe(true).swipeHorizontal(false).enableDoubletap(true)
                .defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null)
                .enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the previous hymn screen; finish then closes this one so screens are
                // replaced rather than stacked.
                Intent intent = new Intent(SheetMusic7.this, SheetMusic6.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Set immediately after the switch so the slide-from-left animation applies to it.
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
                Intent intent = new Intent(SheetMusic7.this, SheetMusic8.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Release stops playback as the screen closes; the null check covers an unused or
                // already released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

    }
}
