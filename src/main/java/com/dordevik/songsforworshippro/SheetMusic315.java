/*
 * Shows the hymn315.pdf asset and plays the song315l track on demand, repeating it a fixed number
 * of times. The shared mediaPlayer and trackIndex fields of SheetMusicSuperClass link Play, the
 * completion listener and the two button handlers. The handlers switch to the adjacent sheet and
 * free the player so that playback ends with this screen.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic315 extends SheetMusicSuperClass {

    /**
     * If userTouched is false, only the speed button changes. Otherwise a missing player is
     * created and wired up, and the closing start plays it or resumes it after a pause.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song315l);
                // Below API 23 setPlaybackParams is unavailable, so the default speed is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until it has played repeatCount times, then frees the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at trackIndex 1, completions at 1, 2 and 3 rewind and restart the
                    // song, which gives 4 plays in all, and the completion at 4 resets trackIndex
                    // to 1 and releases the player.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else
                        if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call comes first since pdfView and both buttons are read right after it.
        super.onCreate(savedInstanceState);
        // The viewer is limited to pages 0 and 1, scrolling vertically and opening at the first
        // page.
        pdfView.fromAsset("hymn315.pdf")
                .pages(0,1)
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

        // The animation call must follow startActivity and finish to apply to this switch.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic315.this, SheetMusic314.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The player is released so audio stops when this screen closes. The check skips
                // the release when nothing is loaded.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Same as back, but to the next sheet with the slide reversed.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic315.this, SheetMusic316.class);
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
