/*
 * Shows sheet music from hymn449m_450.pdf and plays one audio track a fixed number of times, using
 * state inherited from SheetMusicSuperClass. The back and next buttons start SheetMusic449 or
 * SheetMusic451, finish this screen and release the player. Play builds the player on demand and
 * installs a completion listener. The listener increments the shared trackIndex on each finished
 * play and releases the player once it equals repeatCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic450 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same PDF as SheetMusic449, but passes pages(1) instead of pages(0, 1).
        pdfView.fromAsset("hymn449m_450.pdf")
                .pages(1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        // Going back opens the previous hymn with a slide from the left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic450.this, SheetMusic449.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released and nulled so the audio does not continue after this
                // activity finishes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Going forward uses the opposite slide, bringing the next hymn in from the right.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic450.this, SheetMusic451.class);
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

    @Override
    public void Play(View view) {

        speedFab.setVisibility(View.VISIBLE);

        // Nothing is played until userTouched is true. The speed button is still shown either way.
        if (userTouched) {

            // The null check keeps exactly one player per round of repeats.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song450l);
                // setPlaybackParams is called only on API 23 (M) and later, because earlier levels
                // lack it.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex starting at 1, the track plays three times: two restarts,
                    // then a release on the third completion.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // SheetMusic450.this is needed because the listener's parameter hides the
                        // mediaPlayer field. A counter already past 3 leaves the player untouched.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic450.this.mediaPlayer.seekTo(0);
                            SheetMusic450.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // The counter is reset before release so the next tap starts counting
                            // again from 1.
                            trackIndex = 1;
                            SheetMusic450.this.mediaPlayer.release();
                            SheetMusic450.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts the fresh or the reused player. After a completed round the field is null, so
            // a new one is built first.
            mediaPlayer.start();

        }

    }
}
