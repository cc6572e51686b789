/*
 * Shows a two-page score and plays its audio twice in a row, with buttons moving to SheetMusic126
 * and SheetMusic128. Play shows the speed control, returns unless userTouched is set, and
 * otherwise creates or resumes the MediaPlayer. The completion listener replays while the
 * inherited trackIndex is below repeatCount and releases the player when they are equal. Each
 * navigation handler starts the neighbour, finishes this activity and then releases any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic127 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // The speed control is shown before the touch check, so it appears even when playback is
        // skipped.
        speedFab.setVisibility(View.VISIBLE);
        if (!userTouched){
            return;
        }else {
            if (mediaPlayer == null) {
                // From trackIndex 1 the first completion bumps it to 2 and replays; the second
                // completion matches 2 and releases, so two plays.
                int repeatCount = 2;
                mediaPlayer = MediaPlayer.create(this, R.raw.song127l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // Guarded by the API level because this call exists only from Android M.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // repeatCount is captured from Play, so changing it affects only players
                        // built afterwards.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            // Back to 1 so the next round of plays counts from the start.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // Starts a new player or resumes the paused one still held in the field.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pages(0,1) limits the view to the first two pages of the asset.
        pdfView.fromAsset("hymn127.pdf")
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
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic127.this,SheetMusic126.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Without this release the player would keep sounding after the activity has
                // finished.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic127.this,SheetMusic128.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

}
