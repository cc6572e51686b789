/*
 * Shows hymn 263's sheet music from the PDF it shares with hymn 262 and plays its recording
 * several times over. Play builds the MediaPlayer only when the field is null. The completion
 * listener uses the inherited trackIndex to count passes before releasing the player. Back and
 * next open hymns 262 and 264, finish this page and release any player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic263 extends SheetMusicSuperClass {


    /**
     * Reveals the speed control, then plays only once userTouched is set; an existing player is
     * reused rather than rebuilt.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                mediaPlayer= MediaPlayer.create(SheetMusic263.this, R.raw.song263l);
                // Speed settings via setPlaybackParams require API 23, so the check keeps older
                // devices on the default rate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from trackIndex 1 with repeatCount 5, seekTo(0) and start repeat
                        // the track 4 more times, 5 plays in all.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // On the fifth completion trackIndex equals 5, so it is reset to 1 and
                            // the player is freed.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Starts a new player or continues with the existing one; start on a playing player
            // has no effect.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares its PDF with SheetMusic262 but passes a single page value to pages, unlike the
        // pair passed there.
        pdfView.fromAsset("hymn262m_263.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

    backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SheetMusic263.this, SheetMusic262.class);
            startActivity(intent);
            finish();
            Log.i("TAG", "Left to Right");
            // Runs directly after startActivity and finish so hymn 262 slides in from the left.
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
            Intent intent = new Intent(SheetMusic263.this, SheetMusic264.class);
            startActivity(intent);
            finish();
            Log.i("TAG", "Left to Right");
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Frees the player so the track stops once this page is finished.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    });


    }
}
