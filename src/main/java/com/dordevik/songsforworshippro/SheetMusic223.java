/*
 * Shows hymn 223's sheet music from a bundled PDF and plays its recording, with buttons to the
 * hymn 222 and 224 screens. Play shows the speed control and, after a user touch, starts the
 * recording, creating the MediaPlayer if needed. A completion listener loops the recording,
 * counting passes in the inherited trackIndex until trackCount. It then resets the index and frees
 * the player. Navigation releases any remaining player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic223 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Only a touched screen plays audio. Earlier taps just reveal the speed control.
        if (userTouched) {
            // Keeps at most one player. Release paths null the field so the next tap can rebuild
            // it.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song223l);
                // Playback speed applies only on API 23 and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting at trackIndex 1, three completions move it through 2, 3 and 4 with
                    // a replay each time. The fourth completion resets it to 1 and releases, so
                    // the track plays four times.
                    int trackCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < trackCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == trackCount) {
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
        // Runs the base setup first. The viewer then shows pages 0 and 1.
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn223.pdf")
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

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic223.this, SheetMusic222.class);
                startActivity(i);
                SheetMusic223.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic223.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens hymn 224. Calling finish right after means back does not return here.
                Intent i = new Intent(SheetMusic223.this, SheetMusic224.class);
                startActivity(i);
                SheetMusic223.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic223.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Stops and frees the player as the screen closes, leaving the field null.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
