/*
 * Displays one page of a hymn PDF asset and, on request, plays a bundled audio track that loops a
 * set number of times. onCreate must call the superclass first, since pdfView, the buttons,
 * speedFab and mediaPlayer are inherited fields it then configures. The back and next handlers
 * open the neighbouring sheet activities, SheetMusic403 and SheetMusic405, then free any player.
 * Play builds the player once and hands looping to a completion listener that shares trackIndex
 * and mediaPlayer with the superclass.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic404 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only page index 0 of the asset loads; SheetMusic405 and SheetMusic406 read the same file
        // with pages 0–1 and page 1.
        pdfView.fromAsset("hymn405m_404_406.pdf").pages(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic404.this, SheetMusic403.class);
                SheetMusic404.this.startActivity(myIntent);
                SheetMusic404.this.finish();
                Log.i("TAG",  "Left to Right");
                // The transition call follows startActivity and finish so that this switch uses
                // the slide animations.
                SheetMusic404.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Release frees the player's resources so audio does not outlive the finished
                // screen; the null assignment keeps later checks from reusing a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(SheetMusic404.this,SheetMusic405.class);
                SheetMusic404.this.startActivity(myIntent);
                SheetMusic404.this.finish();
                Log.i("TAG","Left to Right");
                SheetMusic404.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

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
        // When userTouched is false, a tap only reveals speedFab, and no audio is created or
        // started.
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song404l);

                // Playback parameters need API 23
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // The same track repeats until trackIndex reaches repeatCount. Starting
                        // from 1, repeatCount 4 gives four plays, then trackIndex resets to 1 and
                        // the player is freed. If trackIndex is ever above repeatCount, neither
                        // branch runs and the player stays held.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            // The qualified super form is needed because the listener's own
                            // mediaPlayer parameter hides the inherited field, and the null
                            // assignment below must reach that field.
                            SheetMusic404.super.mediaPlayer.seekTo(0);
                            SheetMusic404.super.mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            SheetMusic404.super.mediaPlayer.release();
                            SheetMusic404.super.mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
