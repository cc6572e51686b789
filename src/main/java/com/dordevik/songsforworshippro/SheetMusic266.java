/*
 * Shows hymn 266's sheet music, taken from a PDF shared with hymns 264 and 265, and plays its
 * recording. Play makes one MediaPlayer per listening session and reuses it while the field is
 * non-null. The completion listener counts passes in the inherited trackIndex and releases the
 * player at the last one. The navigation buttons open hymns 265 and 267 and release the player
 * before this page closes.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic266 extends SheetMusicSuperClass {


    /**
     * The speed button appears on every tap, but playback waits for the inherited userTouched
     * flag.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                // Only built when the field is null, so the playback parameters and listener below
                // are set once per player.
                mediaPlayer= MediaPlayer.create(SheetMusic266.this, R.raw.song266l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Needs API 23, so below it the track keeps its default speed.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From trackIndex 1 to repeatCount 5 the track restarts four times, giving
                        // 5 plays in all.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // At trackIndex 5 the count resets to 1 and the player is freed; the
                            // null field makes the next Play build a new one.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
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

        // Uses the same PDF as hymns 264 and 265, passing 1 to pages.
        pdfView.fromAsset("hymn265m_264_266.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic266.this, SheetMusic265.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Right after startActivity and finish, so hymn 265 slides in from the left.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic266.this, SheetMusic267.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Releases the player so the track stops when this page finishes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
