/*
 * Presents one hymn's PDF sheet music and plays its recorded track, building on state kept in
 * SheetMusicSuperClass. onCreate loads the PDF and sends the back and next buttons to
 * SheetMusic444 and SheetMusic446. Play creates a MediaPlayer only when the field is empty, starts
 * or resumes it, and its completion listener replays the track until trackIndex equals 3, then
 * resets the count and releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic445 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        // Without userTouched, the tap only reveals the speed control.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic445.this, R.raw.song445l);
                // The API 23 check gates setPlaybackParams; earlier devices play at normal speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 1, completions at 1 and 2 trigger replays and the one at 3
                    // stops: three plays.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting and clearing here means the next tap starts a new
                            // three-play run with a new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // On a reused player this resumes playback rather than rebuilding it.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Limits the PDF to pages 0 and 1, starting at page 0 with antialiasing on.
        pdfView.fromAsset("hymn445.pdf")
                .pages(0, 1)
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
                // Back goes to SheetMusic444 and finishes this screen so screens do not pile up.
                Class activity = SheetMusic444.class;
                Intent intent = new Intent(SheetMusic445.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // Releases and clears the player only if one exists; otherwise nothing
                    // happens.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens SheetMusic446, sliding in from the right.
                Class activity = SheetMusic446.class;
                Intent intent = new Intent(SheetMusic445.this, activity);
                startActivity(intent);
                finish();
                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
