/*
 * Presents two pages of one hymn's PDF asset and plays its recording; back opens SheetMusic554 and
 * next opens SheetMusic556. Play builds the inherited mediaPlayer only when none exists and
 * attaches a listener that replays the track while the inherited trackIndex stays below four. The
 * listener and both button handlers release the player and null the field, so Play can always tell
 * a live player from a freed one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic555 extends SheetMusicSuperClass {

    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        // A player already present is started again as it is, keeping its listener and the pass
        // count it has reached.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song555l);

                // setPlaybackParams is only called on API 23 and later, where it exists.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Counting from trackIndex 1, completions step it through 2, 3 and 4; the
                    // completion that finds 4 resets it and frees the player.
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With repeatCount 4 the file restarts after passes 1 to 3 and stops after
                        // pass 4.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;

                        }
                    }
                });
                mediaPlayer.start();
            } else {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only pages 0 and 1 of the asset are loaded.
        pdfView.fromAsset("hymn555.pdf")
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
                Intent i = new Intent(SheetMusic555.this, SheetMusic554.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // The slide animation is set after startActivity and finish, where it takes
                // effect, and slides in from the left for a backward move.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic555.this, SheetMusic556.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // Sliding in from the right marks the move to SheetMusic556 as forward.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // The null check skips release when no player exists, such as before the first
                // Play or after the listener freed it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });
    }


}
