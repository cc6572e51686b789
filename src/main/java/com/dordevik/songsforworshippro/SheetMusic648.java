package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Sheet music page for hymn 648: it shows its part of a PDF shared with hymn 649, plays its
 * recording on request, and links to pages 647 and 649.
 */
public class SheetMusic648 extends SheetMusicSuperClass {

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
                mediaPlayer = MediaPlayer.create(SheetMusic648.this, com.ogoti.sfwhymnal.R.raw.song648);
                // PlaybackParams exists only from API 23 (M), so older devices play at normal
                // speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With repeatCount 1 there is no repeat: starting from trackIndex 1, the first
                    // completion goes straight to the reset and release.
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            //Last track hasn't been reached so increase the trackIndex and repeat
                            ++trackIndex;
                            //Seek to the beginning and play again
                            SheetMusic648.this.mediaPlayer.seekTo(0);
                            SheetMusic648.this.mediaPlayer.start();
                        } else {
                            // If trackIndex is above repeatCount, neither branch runs and the
                            // player is kept as it is.
                            if (trackIndex == repeatCount) {//Reset the trackIndex track number to start over the loop when
                                trackIndex = 1; // the last track is reached.
                                //Last track has been reached, release and set mediaPlayer to null
                                SheetMusic648.this.mediaPlayer.release();
                                SheetMusic648.this.mediaPlayer = null;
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

        // This file is also opened by SheetMusic649 with a different argument to pages, so the two
        // pages share one PDF.
        pdfView.fromAsset("hymn648m_649.pdf").pages(0, 1)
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
                Intent page647 = new Intent(SheetMusic648.this, SheetMusic647.class);
                startActivity(page647);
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

        // Same as the back button, but it moves forward to page 649 with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent page649 = new Intent(SheetMusic648.this, SheetMusic649.class);
                startActivity(page649);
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
