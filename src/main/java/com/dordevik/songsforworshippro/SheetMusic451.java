/*
 * Shows the sheet music in hymn451.pdf and plays its audio track several times in a row, using the
 * pdfView, buttons, player and counters from SheetMusicSuperClass. The back and next buttons open
 * SheetMusic450 or SheetMusic452, finish this activity and release the player. Play creates a
 * player only if none is held. A completion listener then replays the track, counting in the
 * shared trackIndex, until it equals repeatCount, and then releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic451 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restricted to pages 0 and 1, scrolled vertically with swiping, double-tap zoom,
        // antialiasing and no gap.
        pdfView.fromAsset("hymn451.pdf")
                .pages(0, 1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic451.this, SheetMusic450.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing and clearing the player here ends the audio when moving to another
                // hymn.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic451.this, SheetMusic452.class);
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

        // Without userTouched set, Play creates and starts no audio.
        if (userTouched) {

            // A held player is reused, so taps during a round continue it rather than starting a
            // second track.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song451l);
                // setPlaybackParams is guarded for API 23 (M) and above, where it exists.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Four plays per round: with trackIndex starting at 1, completions 1 to 3
                    // restart the track and the fourth releases it.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The outer field is reached through SheetMusic451.this because the
                        // parameter has the same name. A trackIndex above 4 matches neither
                        // branch.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic451.this.mediaPlayer.seekTo(0);
                            SheetMusic451.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic451.this.mediaPlayer.release();
                            SheetMusic451.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts the player, whether it is new or carried over from an earlier tap.
            mediaPlayer.start();

        }

    }
}
