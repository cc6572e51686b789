/*
 * Shows sheet music from hymn453m_454.pdf and plays one audio track a fixed number of times, using
 * the pdfView, buttons, player and counters from SheetMusicSuperClass. The back and next buttons
 * start SheetMusic453 or SheetMusic455, finish this screen and release any player. Play creates
 * the player lazily. Its completion listener replays the track until the shared trackIndex equals
 * repeatCount, then resets the counter and releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic454 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares its PDF with SheetMusic453, but uses pages(1) where that class uses pages(0, 1).
        pdfView.fromAsset("hymn453m_454.pdf")
                .pages(1).enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false)
                .password(null).scrollHandle(null).enableAntialiasing(true)
                .spacing(0)
                .load();

        // The back button opens the previous hymn, sliding it in from the left.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic454.this, SheetMusic453.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release and null the player so the audio ends along with this activity and no
                // released instance stays in the field.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // The next button leads to SheetMusic455 with the right-to-left slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic454.this, SheetMusic455.class);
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

        // Playback needs userTouched to be true. Otherwise only the speed button appears.
        if (userTouched) {

            // The player is created once per round and kept while the track repeats.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song454l);
                // setPlaybackParams requires API 23 (M), so the call is skipped on older versions.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Only two plays per round: from trackIndex 1, the first completion restarts
                    // the track and the second resets the counter and releases the player.
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // SheetMusic454.this reaches the field that the parameter hides. If
                        // trackIndex is already above 2, neither branch runs.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            SheetMusic454.this.mediaPlayer.seekTo(0);
                            SheetMusic454.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic454.this.mediaPlayer.release();
                            SheetMusic454.this.mediaPlayer = null;
                        }

                    }
                });

            }
            // Starts the player whether it was just created or kept from an earlier tap.
            mediaPlayer.start();

        }

    }
}
