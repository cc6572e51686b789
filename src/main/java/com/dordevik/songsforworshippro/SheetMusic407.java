/*
 * Shows the two pages of its own hymn PDF asset and plays a matching audio track once per Play.
 * After the superclass onCreate supplies the inherited fields, it loads the PDF and wires back to
 * SheetMusic406 and next to SheetMusic408. Both handlers start the target, finish this activity,
 * set the slide animation and release any player. Play creates the player on first use, and its
 * completion listener, configured for a single play, releases it and resets trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic407 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike its neighbours 404 to 406, this screen reads a separate asset, with pages 0 and
        // 1.
        pdfView.fromAsset("hymn407m.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic407.this, SheetMusic406.class);
                SheetMusic407.this.startActivity(myIntent);
                SheetMusic407.this.finish();
                Log.i("TAG",  "Left to Right");
                SheetMusic407.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    // Nulling after release lets a check of the field tell a freed player from a
                    // live one.
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic407.this,SheetMusic408.class);
                SheetMusic407.this.startActivity(myIntent);
                SheetMusic407.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic407.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View view) {
        // speedFab is shown on every tap, even when userTouched blocks playback.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                // The player is created only while the field is null; a tap during playback skips
                // setup and falls through to start.
                mediaPlayer = MediaPlayer.create(this, R.raw.song407k);
                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 1;
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // repeatCount is 1, so starting from trackIndex 1 the first completion goes
                        // straight to reset and release. The track plays once with no repeats. A
                        // larger trackIndex would leave the player held.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            SheetMusic407.super.mediaPlayer.seekTo(0);
                            SheetMusic407.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic407.super.mediaPlayer.release();
                            // The qualified super field is assigned because the listener's
                            // mediaPlayer parameter hides it; a plain assignment would only clear
                            // the parameter.
                            SheetMusic407.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
