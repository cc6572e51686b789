/*
 * Displays hymn 261's sheet music and its recording, with buttons that step to hymns 260 and 262.
 * Play creates the MediaPlayer on first use. Through the inherited trackIndex, the completion
 * listener decides whether to replay the player or release it, and the navigation buttons release
 * it too. Every release is followed by nulling the field, which tells Play to build a new player
 * next time.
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
 * Sheet-music page for hymn 261; with repeatCount 1 the track plays once and is then released.
 */
public class SheetMusic261 extends SheetMusicSuperClass {


    /**
     * Makes the speed button visible, then builds or resumes the player only when userTouched is
     * true.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                mediaPlayer= MediaPlayer.create(SheetMusic261.this, R.raw.song261);
                // Playback speed settings need API 23, so below that the track plays at its
                // default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With trackIndex 1 and repeatCount 1 the test 1 < 1 fails, so the first
                        // completion goes straight to release.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // Restoring trackIndex to 1 lets the next Play start the count from
                            // the beginning.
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

        pdfView.fromAsset("hymn261.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SheetMusic261.this, SheetMusic260.class);
            startActivity(intent);
            finish();
            Log.i("TAG", "Left to Right");
            // Follows startActivity and finish so hymn 260 slides in from the left.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            // Stops and frees the audio before this page goes away.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    });

        nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SheetMusic261.this, SheetMusic262.class);
            startActivity(intent);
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
