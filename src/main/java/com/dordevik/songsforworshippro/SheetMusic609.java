/*
 * Shows a hymn's sheet music and plays its recording, sitting between SheetMusic608 and
 * SheetMusic610 in the button-driven chain of screens. The inherited onCreate setup runs first;
 * the PDF is then loaded and both navigation listeners attached. Once userTouched is true, Play
 * creates a MediaPlayer if none exists and starts it. The completion listener advances trackIndex
 * and either rewinds or releases. Leaving by either button releases whatever player is live.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

/**
 * Hymn screen sharing its file with SheetMusic608. Its call to pages takes a different argument
 * from that screen's.
 */
public class SheetMusic609 extends SheetMusicSuperClass {

    @Override
    public void Play(View view) {
        speedFab.setVisibility(View.VISIBLE);
        // With userTouched false the method returns after showing the speed control, and no player
        // is created or started.
        if (userTouched) {
            if (mediaPlayer == null) {

                mediaPlayer = MediaPlayer.create(this, R.raw.song609l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The inherited playbackParams are applied once, when the player is created; a
                    // player that already exists keeps whatever parameters it has.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the track until trackIndex reaches repeatCount, then releases the player.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Starting from 1, repeatCount 6 gives six play-throughs: five seekTo(0)
                    // restarts, then release on the sixth completion.
                    int repeatCount =6;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (trackIndex < repeatCount) {
                            trackIndex = trackIndex + 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } else if (trackIndex == repeatCount) {
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer =null;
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
        // pages(1) keeps only page index 1 of the asset, so the viewer shows a single page.
        pdfView.fromAsset("hymn608m_609.pdf")
                .pages(1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previousPage = new Intent(SheetMusic609.this, SheetMusic608.class);
                startActivity(previousPage);
                // The transition override comes after finish, so the slide animation applies to
                // this switch of screens.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Release stops any audio and frees the player before the screen goes; the null
                // check skips this when no player was built or it was already released.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextPage = new Intent(SheetMusic609.this, SheetMusic610.class);
                startActivity(nextPage);
                finish();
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
