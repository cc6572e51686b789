/*
 * Displays this hymn's sheet music over two pages and plays its recording on demand, repeating it
 * a fixed number of times. Play, the completion listener and both navigation handlers share the
 * inherited mediaPlayer and trackIndex. Play creates a player only when the field is null, and
 * every path that ends playback releases it and clears the field, so the next Play starts over.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic531 extends SheetMusicSuperClass {

    /**
     * The speed button shows on every call, but playback needs userTouched to be set. A held
     * player is resumed as it stands; a new one is built, tuned and given its listener only when
     * the field is null.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song531lk);
                // The speed setting is applied only on API 23 (M) and later, where
                // setPlaybackParams exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The track is replayed on each completion until trackIndex reaches repeatCount.
                // Counting from 1, that is 3 plays.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // SheetMusic531.this is used because the listener's parameter hides
                            // the field. Seeking to 0 makes the replay start from the beginning.
                            SheetMusic531.this.mediaPlayer.seekTo(0);
                            SheetMusic531.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Resetting trackIndex to 1 and nulling the released player let a
                            // later Play start a new run of three plays.
                            trackIndex = 1;
                            SheetMusic531.this.mediaPlayer.release();
                            SheetMusic531.this.mediaPlayer = null;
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
        // Both pages of the asset are shown, starting at page index 0.
        pdfView.fromAsset("hymn531.pdf")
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

        // Leaving for the previous sheet releases the player so this hymn's audio stops. The
        // transition is set right after finish so it takes effect.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic531.this, SheetMusic530.class);
                SheetMusic531.this.startActivity(i);
                SheetMusic531.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Same steps for the next sheet, with the opposite slide.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic531.this, SheetMusic532.class);
                SheetMusic531.this.startActivity(i);
                SheetMusic531.this.finish();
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
