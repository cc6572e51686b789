/*
 * Shows sheet music from hymn453m_454.pdf and plays one audio track a fixed number of times,
 * through members of SheetMusicSuperClass. The back and next buttons open SheetMusic452 or
 * SheetMusic454, finish this activity and release the player. Play creates a player when none
 * exists and attaches a completion listener. The listener restarts the track until the shared
 * trackIndex equals repeatCount, then resets the counter and releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic453 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hymn453m_454.pdf is also loaded by SheetMusic454, which passes pages(1) instead.
        pdfView.fromAsset("hymn453m_454.pdf")
                .pages(0, 1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        // Back shows the previous hymn, with the incoming screen sliding in from the left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic453.this, SheetMusic452.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is freed after the transition call so leaving the screen also stops
                // the audio.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Forward navigation uses the reversed slide direction.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic453.this, SheetMusic454.class);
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

        // Play has no audio effect until userTouched is true.
        if (userTouched) {

            // Skipping creation when a player exists lets a later tap resume the same round.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song453l);
                // setPlaybackParams is only available from API 23 (M), so the inherited
                // playbackParams are not applied on older devices.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays per round when trackIndex starts at 1: three restarts, then a
                    // release on the fourth completion.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The parameter shares the field's name, so SheetMusic453.this selects the
                        // field. A trackIndex greater than 4 leaves the player as it is.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic453.this.mediaPlayer.seekTo(0);
                            SheetMusic453.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting to 1 prepares the counter for the next round of four
                            // plays.
                            trackIndex = 1;
                            SheetMusic453.this.mediaPlayer.release();
                            SheetMusic453.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts the player that is held in the field, new or reused.
            mediaPlayer.start();

        }

    }
}
