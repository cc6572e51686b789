/*
 * Shows the first two pages of a PDF it shares with the next hymn screen and plays this hymn's
 * recording several times in a row. Play works only when the inherited userTouched flag is true.
 * It lazily creates the inherited MediaPlayer, applies the shared playback parameters on API 23
 * and later, and sets a listener that counts plays in the inherited trackIndex. onCreate loads the
 * pages and wires the back and next buttons that change screens and release the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 142. It shares hymn142m_143.pdf with page 143 and passes 0 and 1 to pages here.
 */
public class SheetMusic142 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        // Shown on each call, whether or not userTouched allows playback.
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song142l);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Trace with trackIndex starting at 1: completions one to three each add one
                    // and replay. The fourth finds 4 equal to repeatCount, resets and releases,
                    // for four plays.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // If trackIndex exceeds repeatCount, neither path runs and the player stays
                        // allocated.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic142.super.mediaPlayer.seekTo(0);

                            SheetMusic142.super.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            // Resetting to 1 lets the next press of play count repeats from the
                            // start again.
                            trackIndex = 1;
                            SheetMusic142.super.mediaPlayer.release();
                            SheetMusic142.super.mediaPlayer = null;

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

        pdfView.fromAsset("hymn142m_143.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic142.this, SheetMusic141.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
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

                Intent intent = new Intent(SheetMusic142.this, SheetMusic143.class);
                startActivity(intent);

                finish();
                Log.i("TAG", "Left to Right");
                // The next screen slides in from the right, and this call must come right after
                // startActivity and finish to take effect.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

        });

    }
}
