/*
 * Shows the first two pages of the PDF asset shared with SheetMusic409 and plays a matching audio
 * track that repeats a fixed number of times. onCreate relies on the superclass call for its
 * inherited view, button and player fields. Back returns to SheetMusic409 and next moves to
 * SheetMusic411, each finishing this activity, animating and releasing the player. Play creates
 * the player lazily and attaches a completion listener that replays or frees it, counting with the
 * inherited trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic410 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same asset and page range as SheetMusic409, so both screens show the same
        // sheets.
        pdfView.fromAsset("hymn409_410.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic410.this, SheetMusic409.class);
                SheetMusic410.this.startActivity(myIntent);
                SheetMusic410.this.finish();
                Log.i("TAG",  "Left to Right");
                SheetMusic410.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic410.this,SheetMusic411.class);
                SheetMusic410.this.startActivity(myIntent);
                SheetMusic410.this.finish();
                Log.i("TAG","Left to Right");
                // The right-side pair animates a forward move; the back handler uses the left-side
                // pair.
                SheetMusic410.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                // Release comes after finish, so audio from this screen stops as it closes;
                // nulling marks the field as empty.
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
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is created only while none exists; create returns a prepared player,
                // so start follows directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song410l);
                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Only the listener reads this value; with trackIndex inherited, it alone sets
                    // how many replays happen.
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // repeatCount is 3 here: from trackIndex 1 the track plays three times.
                        // Then trackIndex resets to 1 and the player is released. A trackIndex
                        // above 3 matches neither branch and keeps the player.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic410.super.mediaPlayer.seekTo(0);
                            SheetMusic410.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic410.super.mediaPlayer.release();
                            SheetMusic410.super.mediaPlayer = null;
                        }
                    }
                });
            }
            // This runs on every permitted tap, whether the player was just made or already
            // existed.
            mediaPlayer.start();
        }
    }
}
