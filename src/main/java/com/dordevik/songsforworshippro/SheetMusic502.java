/*
 * Hymn 502's screen, which shows one page of the PDF it shares with hymn 501 and plays its own
 * recording. Play keeps a single player in the inherited mediaPlayer field and applies
 * playbackParams on API 23 and later. The completion listener counts plays in the shared
 * trackIndex. Both the last completion and the navigation handlers release the player and set the
 * field to null, so Play can rebuild it.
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
 * Hymn 502 reads the same PDF as hymn 501, but with a single argument to pages.
 */
public class SheetMusic502 extends SheetMusicSuperClass {


    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            // Only a null field leads to a new player, so repeated taps do not stack players.
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song502l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From a trackIndex of 1, playback ends at 4: three restarts raise the index
                    // to 4, and the fourth completion resets it and releases the player.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When trackIndex equals repeatCount, the else branch resets it and frees
                        // the player. Values above repeatCount are left untouched.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            // seekTo(0) puts playback back at the start before start is called
                            // again.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });
            }
            // For a player that already exists, this resumes it.
            mediaPlayer.start();
        }
    }




    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This passes pages(1), where SheetMusic501 passes pages(0, 1), for the shared
        // hymn501m_502.pdf.
        pdfView.fromAsset("hymn501m_502.pdf").pages(1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns to hymn 501, and finish keeps this screen off the back stack.
                Intent intent = new Intent(SheetMusic502.this, SheetMusic501.class);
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
            public void onClick(View view) {
                // Next moves on to hymn 503, sliding in from the right.
                Intent intent = new Intent(SheetMusic502.this, SheetMusic503.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Frees the player after leaving, so the track stops with this screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
