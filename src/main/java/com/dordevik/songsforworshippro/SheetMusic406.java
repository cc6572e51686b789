/*
 * Shows page 1 of a hymn PDF asset shared with SheetMusic404 and SheetMusic405, and plays a
 * matching audio track on request. onCreate depends on the superclass call to supply the inherited
 * view, button and player fields. Back leads to SheetMusic405 and next to SheetMusic407; both
 * finish this activity after starting the target and release any player. Play creates the player
 * only once and relies on a completion listener that loops the track and then releases it, using
 * the inherited trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic406 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pages(1) keeps only page index 1, the page after the one SheetMusic404 shows.
        pdfView.fromAsset("hymn405m_404_406.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic406.this, SheetMusic405.class);
                SheetMusic406.this.startActivity(myIntent);
                SheetMusic406.this.finish();
                Log.i("TAG",  "Left to Right");
                SheetMusic406.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Releasing after finish stops playback tied to this screen, and nulling the field
                // blocks reuse of a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic406.this,SheetMusic407.class);
                SheetMusic406.this.startActivity(myIntent);
                SheetMusic406.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic406.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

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
        // Without userTouched set, nothing beyond the speedFab change happens.
        if (userTouched) {
            if (mediaPlayer == null) {
                // song406l is the raw resource paired with this sheet; MediaPlayer.create also
                // prepares it, so start can follow directly.
                mediaPlayer = MediaPlayer.create(this, R.raw.song406l);
                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 3;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // This hymn repeats three times, not four: repeatCount is 3. Starting at 1,
                        // trackIndex goes 1→2→3, then resets to 1 and the player is freed. A value
                        // above 3 matches neither branch.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic406.super.mediaPlayer.seekTo(0);
                            SheetMusic406.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            // Qualified super access reaches the inherited field, since the
                            // listener parameter mediaPlayer shadows it.
                            SheetMusic406.super.mediaPlayer.release();
                            SheetMusic406.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
