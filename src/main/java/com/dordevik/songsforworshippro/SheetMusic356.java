/*
 * Presents a hymn's sheet music from a bundled PDF and plays the matching audio clip, with back
 * and next buttons stepping to the hymn screens on either side. The viewer and listeners are set
 * up in onCreate, and Play fills the inherited mediaPlayer field only when it is empty. The
 * completion listener and both navigation listeners release the player and empty the field again.
 * trackIndex, also inherited, carries the play count between completions.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Hymn screen whose recording repeats repeatCount times before the player is released.
 */
public class SheetMusic356 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The builder is configured before load(), which loads the document with these settings.
        // pages(0, 1) limits the view to the first two pages.
        pdfView.fromAsset("hymn356.pdf")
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
                Intent i = new Intent(SheetMusic356.this, SheetMusic355.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // The slide-in-from-left animation marks a move back, and the next button uses the
                // opposite pair.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

                // The player may be null if Play never created one or the repeats have already
                // ended.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic356.this, SheetMusic357.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v) {
        // speedFab is shown on every tap, even when userTouched is false and nothing plays.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song356l);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount is fixed for each screen in this anonymous listener, and
                    // changing it changes how many times the clip plays.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 4: indexes 1, 2, 3 each restart the clip, and index 4
                        // releases the player and resets to 1. An index above 4 leaves the player
                        // alone.
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                });

            }

            // This runs for both a new and an existing player; calling start on a player that is
            // already playing leaves it playing.
            mediaPlayer.start();

        }

    }
}
