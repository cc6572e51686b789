/*
 * Shows pages 0 and 1 of hymn008.pdf and plays the song8 track once, with back and next buttons
 * that open SheetMusic7 and SheetMusic9. Play creates a MediaPlayer only when the inherited
 * mediaPlayer field is null, applies the inherited playbackParams where supported, and attaches a
 * completion listener. The listener compares the inherited trackIndex with repeatCount to either
 * replay the track or free the player. The navigation handlers start the neighbouring activity,
 * finish this one, and release any player still held.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SheetMusic8 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed button is shown regardless of userTouched, so it can appear while no audio is
        // playing.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Building the player only when the field is null means later taps resume it instead
            // of creating a second one.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(SheetMusic8.this, com.ogoti.sfwhymnal.R.raw.song8);
                // Playback speed can only be set on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // repeatCount 1 means the first completion already reaches it, so the song plays
                // once and the player is freed.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If trackIndex is above 1 when this runs, neither branch matches, so the
                        // player is neither restarted nor released.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 keeps the one-pass count right for the
                            // next player Play builds.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // This covers both a new player and resuming an existing one.
            mediaPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both pages of the song's PDF are shown in one vertical scroll with no gap between them.
        pdfView.fromAsset("hymn008" + ".pdf")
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
            public void onClick(View view) {
                Intent back = new Intent(SheetMusic8.this, SheetMusic7.class);
                startActivity(back);
                // Finishing after startActivity replaces this sheet instead of stacking a new one
                // on top.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_left, com.ogoti.sfwhymnal.R.anim.slide_out_right);
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent next = new Intent(SheetMusic8.this, SheetMusic9.class);
                startActivity(next);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(com.ogoti.sfwhymnal.R.anim.slide_in_right, com.ogoti.sfwhymnal.R.anim.slide_out_left);
                // Releasing here ends playback when the user moves to the next sheet; the null
                // guard covers a player that was never built or already freed.
                if (mediaPlayer !=null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
