/*
 * Displays one hymn's PDF sheet music and plays its audio on request, relying on the player,
 * buttons and counters that SheetMusicSuperClass provides. onCreate loads the PDF, then links back
 * to SheetMusic440 and forward to SheetMusic441's successor, SheetMusic442. Play creates a single
 * MediaPlayer lazily and replays it on each completion until trackIndex reaches the repeat limit
 * of 4, then releases it. Leaving by either button also releases the player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic441 extends SheetMusicSuperClass {

    /**
     * The speed control is shown on every call, but audio only starts when userTouched is true.
     */
    @Override
    public void Play(View v) {
        // Show the speed modifier
        speedFab.setVisibility(View.VISIBLE);

        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic441.this, R.raw.song441l);
                // Applies the shared playbackParams only where the API supports it, from API 23
                // upward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from trackIndex 1, completions at 1, 2 and 3 restart the track and
                    // the fourth ends it: four plays in total.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A trackIndex above repeatCount matches neither branch, so the player is
                        // left in place and not restarted.
                        if (trackIndex < repeatCount) {
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Nulling the field is what makes the next Play call take the creation
                            // path again.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Reached for both a fresh and a reused player, so a later tap resumes the same
            // instance.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restricts the view to pages 0 and 1 with vertical swiping and double-tap zoom enabled.
        pdfView.fromAsset("hymn441.pdf")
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
                Class activity = SheetMusic440.class;
                Intent intent = new Intent(SheetMusic441.this, activity);
                startActivity(intent);
                // Finishing this screen keeps only one hymn screen open while the user steps back
                // and forth.
                finish();

                // add animation here
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Get rid of the media player in memory
                if (mediaPlayer != null) {
                    // The null check covers the case where Play never ran or the last repeat
                    // already released the player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class activity = SheetMusic442.class;
                Intent intent = new Intent(SheetMusic441.this, activity);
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
