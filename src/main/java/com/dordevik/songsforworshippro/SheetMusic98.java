/*
 * Displays the first two pages of its own PDF asset, plays its audio three times in a row when
 * asked, and moves to SheetMusic97 or SheetMusic99 with a slide. The flow runs from onCreate,
 * which wires the viewer and the buttons, to Play, which builds the player on demand, to the
 * completion listener, which decides between replaying and releasing. The player field and
 * trackIndex are shared with the superclass, and both buttons null the field after they release
 * the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic98 extends SheetMusicSuperClass {
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // Playback depends on userTouched; when it is false, only the speed button becomes
        // visible.
        if(userTouched) {
            // Player Settings.
            if (mediaPlayer == null) {
                // The raw resource is loaded only when no player exists, and the next line applies
                // playbackParams only on API 23 and up.
                mediaPlayer = MediaPlayer.create(this, R.raw.song98l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer player) { // Handle media player completion.
                        // Traced from 1: 1 becomes 2 and the track replays, 2 becomes 3 and it
                        // replays again, and at 3 the player is released, giving three plays.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            // Play again from the start.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 and clearing the field means the next
                            // Play builds a fresh player and the count starts over.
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

        // PDF Viewer Settings.
        pdfView.fromAsset("hymn098.pdf")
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

        // Left button goes to the previous activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic98.this, SheetMusic97.class);
                // Transition (start activity with return).
                startActivity(intent);
                // Transition (start activity without return).
                finish();
                Log.i("TAG", "Left to Right");
                // Custom animation.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Stop media player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Right button goes to the next activity.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic98.this, SheetMusic99.class);
                // Transition (start activity with return).
                startActivity(intent);
                // Transition (start activity without return).
                finish();
                Log.i("TAG", "Left to Right");
                // Custom animation.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Stop media player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
