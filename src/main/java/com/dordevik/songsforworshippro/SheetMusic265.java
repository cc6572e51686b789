/*
 * Shows hymn 265's sheet music and plays its recording, looping it a set number of times. Play
 * creates the MediaPlayer lazily. Its completion listener works through the inherited trackIndex,
 * restarting from the beginning with seekTo(0) until the count is reached and then releasing the
 * player. The back and next buttons move to hymns 264 and 266, finishing this page and releasing
 * any player so the audio stops with it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic265 extends SheetMusicSuperClass {


    /**
     * Shows the speed control on each call; the player is built or started only after userTouched
     * is set.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                mediaPlayer= MediaPlayer.create(SheetMusic265.this, R.raw.song265l);
                // setPlaybackParams is available only from API 23, so older devices play at the
                // default speed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Starting from 1 with repeatCount 4, the track restarts three times,
                        // giving 4 plays.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // With the count back at 1, a later Play gets a full four passes with
                            // its new player.
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // Runs for both a new player and one that is already alive; start while playing has no
            // effect.
            mediaPlayer.start();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shares its PDF with hymns 264 and 266 and passes the pair 0,1 to pages, where those pages
        // pass a single value.
        pdfView.fromAsset("hymn265m_264_266.pdf").pages(0,1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic265.this, SheetMusic264.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Immediately after startActivity and finish, so hymn 264 slides in from the left
                // and this page slides out to the right.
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
                Intent intent = new Intent(SheetMusic265.this, SheetMusic266.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Stops and frees the audio, since this page is finishing.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
