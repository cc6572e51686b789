package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet music page for hymn 642: it shows the hymn's PDF, plays its recording on request, and
 * links to pages 641 and 643.
 */
public class SheetMusic642 extends SheetMusicSuperClass {

    /**
     * Playback only starts once userTouched is set, but the speed button is shown on every call.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // A player is built only when none exists, so pressing Play again resumes the current
            // player instead of stacking new ones.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic642.this, com.ogoti.sfwhymnal.R.raw.song642l);
                // PlaybackParams exists only from API 23 (M), so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // The recording is played repeatCount times in a row. Starting from trackIndex
                    // 1 that is 3 plays: completions take it from 1 to 2, then 2 to 3, then reset
                    // it.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            //Last track hasn't been reached so increase the trackIndex and repeat
                            ++trackIndex;
                            //Seek to the beginning and play again
                            SheetMusic642.this.mediaPlayer.seekTo(0);
                            SheetMusic642.this.mediaPlayer.start();
                        } else {
                            // If trackIndex is above repeatCount, neither branch runs and the
                            // player is kept as it is.
                            if (trackIndex == repeatCount) {//Reset the trackIndex track number to start over the loop when
                                trackIndex = 1; // the last track is reached.
                                //Last track has been reached, release and set mediaPlayer to null
                                SheetMusic642.this.mediaPlayer.release();
                                // Nulling the field makes the next Play create a fresh player
                                // rather than touch the released one.
                                SheetMusic642.this.mediaPlayer = null;
                            }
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

        pdfView.fromAsset("hymn642.pdf").pages(0, 1)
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
                Intent page641 = new Intent(SheetMusic642.this, SheetMusic641.class);
                startActivity(page641);
                finish();
                Log.i("TAG", "Left to Right");
                // The transition is set after startActivity and finish so it applies to this
                // switch.
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                // finish does not stop audio, so the player is released here and nulled.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Same as the back button, but it moves forward to page 643 with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent page643 = new Intent(SheetMusic642.this, SheetMusic643.class);
                startActivity(page643);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
