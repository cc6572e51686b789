/*
 * Displays this hymn's sheet music over two pages and plays its recording on request, replaying it
 * a fixed number of times. Play, the completion listener and the navigation handlers share the
 * inherited mediaPlayer and trackIndex. A player is created only while the field is null, and each
 * ending path releases it and nulls the field, so a later Play always works from a new player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic53 extends SheetMusicSuperClass {

    /**
     * The speed button is made visible whether or not userTouched is set, but only a set flag
     * leads to playback. A new player with its listener is built just when none is held; otherwise
     * the held one is started.
     */
    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song53l);
                // Speed settings require API 23 (M); on older versions this step is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // The same track is replayed from 0 after each completion until trackIndex reaches
                // repeatCount. Counting from 1, that is 4 plays.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            // The qualified SheetMusic53.this reaches the field, since the
                            // listener's parameter carries the same name. Seeking to 0 makes each
                            // repeat begin at the start.
                            SheetMusic53.this.mediaPlayer.seekTo(0);
                            SheetMusic53.this.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            // Setting trackIndex back to 1 and dropping the released player means
                            // the next Play builds a new player and again gets four plays.
                            trackIndex = 1;
                            SheetMusic53.this.mediaPlayer.release();
                            SheetMusic53.this.mediaPlayer = null;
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
        // The asset's first two pages are shown, starting at page index 0.
        pdfView.fromAsset("hymn053.pdf")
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

        // Leaving for the previous sheet releases the player so this hymn's audio ends. The
        // animation is set just after finish so it covers this switch.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic53.this, SheetMusic52.class);
                SheetMusic53.this.startActivity(i);
                SheetMusic53.this.finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Does the same for the next sheet, sliding in the other direction.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(SheetMusic53.this, SheetMusic54.class);
                SheetMusic53.this.startActivity(i);
                SheetMusic53.this.finish();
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
