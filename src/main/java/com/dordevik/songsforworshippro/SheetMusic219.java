/*
 * Displays hymn 219's score from a bundled PDF alongside its recording, with buttons to the 218
 * and 220 screens. Play shows the speed control and, once the user has touched, starts or creates
 * the player. The completion listener loops the recording four times using the inherited
 * trackIndex, then resets that index and releases the player. Leaving through either button
 * releases any remaining player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic219 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // Without userTouched set, the tap only reveals the speed control and starts no audio.
        if (userTouched) {
            // The null test keeps one player per screen. Release on the last pass or on navigation
            // sets the field back to null so that a new player can be built.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song219l);
                // The speed setting is skipped on devices below API 23, where setPlaybackParams is
                // unavailable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Worked example: trackIndex 1 at creation becomes 2, 3 and 4 on the first
                    // three completions, each followed by a restart from zero. The fourth
                    // completion finds 4, sets the index back to 1 and releases the player.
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
        super.onCreate(savedInstanceState);
        // Load this hymn's sheet music PDF into the viewer
        pdfView.fromAsset("hymn219.pdf")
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

        // Goes to hymn 218 with a left-to-right slide.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic219.this, SheetMusic218.class);
                startActivity(i);
                SheetMusic219.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic219.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Releasing here ends playback as the screen closes and clears the field.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic219.this, SheetMusic220.class);
                startActivity(i);
                SheetMusic219.this.finish();
                Log.i("TAG", "Left to Right");
                SheetMusic219.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
