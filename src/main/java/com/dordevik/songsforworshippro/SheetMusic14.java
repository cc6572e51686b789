/*
 * Renders a single page of a bundled hymn PDF and plays the hymn's audio, replaying it a set
 * number of times before freeing the player. Play acts only once the inherited userTouched flag is
 * set. It creates the inherited MediaPlayer on first use, applies the stored playback parameters
 * on API 23 and later, and attaches a completion listener that drives repeats through the
 * inherited trackIndex. onCreate loads the page and binds the back and next buttons that move to
 * the neighbouring hymn screens.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Page 14. It opens the file named hymn013m_14.pdf and passes 1 to pages.
 */
public class SheetMusic14 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {

            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song14l);

                // setPlaybackParams needs API 23, so on older versions the track plays without the
                // stored parameters.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    mediaPlayer.setPlaybackParams(playbackParams);

                }
                // Replays the track until it has played repeatCount times,
                // then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    // Trace with trackIndex starting at 1: the first completion moves it to 2 and
                    // restarts the track. The second finds it equal to repeatCount, resets it to 1
                    // and releases, for two plays in total.
                    int repeatCount = 2;

                    @Override

                    public void onCompletion(MediaPlayer mediaPlayer) {

                        // A trackIndex above repeatCount matches no branch, which leaves the
                        // finished player in place without releasing it.
                        if (trackIndex < repeatCount) {

                            trackIndex++;
                            // Rewinding to 0 first makes start replay from the beginning of the
                            // completed track.
                            SheetMusic14.super.mediaPlayer.seekTo(0);
                            SheetMusic14.super.mediaPlayer.start();

                        } else if (trackIndex == repeatCount) {

                            trackIndex = 1;

                            SheetMusic14.super.mediaPlayer.release();
                            SheetMusic14.super.mediaPlayer = null;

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

        pdfView.fromAsset("hymn013m_14.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic14.this, SheetMusic13.class);
                startActivity(intent);
                finish();

                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here stops the audio, which would otherwise keep going after this
                // screen finishes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }

        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(SheetMusic14.this, SheetMusic15.class);
                startActivity(intent);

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
