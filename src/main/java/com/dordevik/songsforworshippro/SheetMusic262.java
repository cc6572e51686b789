/*
 * Shows the sheet music for hymn 262 from a PDF it shares with hymn 263 and plays its recording on
 * request. Play makes the MediaPlayer lazily and reuses it while the field is non-null. The
 * completion listener either restarts the track or releases it, tracked by the inherited
 * trackIndex. The back and next buttons open hymns 261 and 263, finish this page and release any
 * player.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic262 extends SheetMusicSuperClass {


    /**
     * Shows the speed control each time, but touches the player only after the inherited
     * userTouched flag is set.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                // The player is created only when none exists, so its listener and playback
                // parameters are applied once per player.
                mediaPlayer= MediaPlayer.create(SheetMusic262.this, R.raw.song262);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // With repeatCount 1 and trackIndex starting at 1, completion releases the
                        // player right away.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // Resetting to 1 and nulling the field leave the state ready for a
                            // fresh player on the next Play.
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

        // pages(0, 1) limits the view to the first two pages of the shared asset, and
        // defaultPage(0) opens on the first of them.
        pdfView.fromAsset("hymn262m_263.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic262.this, SheetMusic261.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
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
                Intent intent = new Intent(SheetMusic262.this, SheetMusic263.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Releasing here stops the track, since this page is finishing while the next one
                // opens.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

}
