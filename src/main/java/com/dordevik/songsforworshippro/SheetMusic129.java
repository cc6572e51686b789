/*
 * Shows a single page of a score and plays its track four times, with buttons leading back to
 * SheetMusic128 and on to SheetMusic130. Play does nothing beyond showing the speed control until
 * userTouched is set. It then creates the MediaPlayer once and resumes it on later calls. The
 * completion listener counts plays in the shared trackIndex, rewinding and restarting until
 * repeatCount is reached, then releases. Either button releases the player on the way out.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic129 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        // Shown on every call, before the check that can skip playback.
        speedFab.setVisibility(View.VISIBLE);
        if (!userTouched){
            return;
        }else {
            if (mediaPlayer == null) {
                // From trackIndex 1 the listener replays at 1, 2 and 3 and releases when
                // trackIndex reaches 4, giving four plays.
                int repeatCount = 4;
                mediaPlayer = MediaPlayer.create(this, R.raw.song129l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // setPlaybackParams applies the superclass speed settings only on API 23 and
                    // above.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When trackIndex is already past repeatCount neither branch matches and
                        // the player is left as it is.
                        if (trackIndex < repeatCount) {
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if (trackIndex == repeatCount ) {
                            // The next Play call sees a null field and builds a new player with
                            // the count at 1.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                    }
                });
            }
            // A paused player held in the field resumes here instead of restarting.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same file as SheetMusic128, loaded here with pages(1) instead of pages(0, 1).
        pdfView.fromAsset("hymn128m_129.pdf")
                .pages(1)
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
                // Moving back uses the left-side slide pair, moving forward the right-side pair.
                Intent intent = new Intent(SheetMusic129.this,SheetMusic128.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                // Releasing stops sound and frees the player; nulling the field avoids reuse of
                // the released object.
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic129.this,SheetMusic130.class);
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
