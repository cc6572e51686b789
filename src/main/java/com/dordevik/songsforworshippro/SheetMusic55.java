/*
 * Displays one hymn's single-page sheet music from a bundled PDF and plays its recording on
 * request, linked to SheetMusic54 by the back button and to SheetMusic56 by the next button. Play
 * creates the inherited mediaPlayer lazily. A completion listener replays it, counting passes in
 * the inherited trackIndex. That listener or either button handler releases the player and then
 * nulls the field. Keeping the field null after each release is what lets the next Play build a
 * new player instead of calling start on a freed one.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic55 extends SheetMusicSuperClass  {

    @Override
    public void Play(View v) {
        // speedFab appears even when userTouched is false, and in that case no sound starts.
        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.song55l);

                // Playback speed settings apply only on API 23 and later, where setPlaybackParams
                // exists.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Traced from trackIndex 1: the first completion raises it to 2 and rewinds;
                    // the second finds 2 equal to repeatCount, resets it to 1 and frees the
                    // player.
                    int repeatCount = 2;

                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With repeatCount 2 the file plays twice; trackIndex starts each run at
                        // the value kept in the superclass.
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

        // pages(0) limits the view to the first page of the asset.
        pdfView.fromAsset("hymn054_55.pdf")
                .pages(0)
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
                Intent i = new Intent(SheetMusic55.this, SheetMusic54.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release follows finish so the recording is stopped when the user moves back.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SheetMusic55.this, SheetMusic56.class);
                startActivity(i);
                finish();
                String TAG = "TAG";
                Log.i(TAG, "Left to Right");
                // The right-slide pair makes the move to the next screen read as going forward.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;

                }


            }
        });
    }


}
