/*
 * Shows hymn 264's sheet music from a PDF shared with hymns 265 and 266 and plays its recording on
 * demand. Play builds the MediaPlayer on first use. The completion listener uses the inherited
 * trackIndex to choose between another pass and release. Both navigation buttons open the
 * neighbouring hymn, finish this page and release any player, and each release also nulls the
 * field so Play will rebuild it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic264 extends SheetMusicSuperClass {


    /**
     * Makes the speed button visible, but the player is only built or started once the inherited
     * userTouched flag is true.
     */
    @Override
    public void Play(View v) {
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched) {
            if(mediaPlayer == null){
                // Reached only when no player exists, so the listener below is attached exactly
                // once per player.
                mediaPlayer= MediaPlayer.create(SheetMusic264.this, R.raw.song264l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Number of times the track is played through before the player is released.
                    int repeatCount=5;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // From trackIndex 1 up to repeatCount 5 the track restarts four times,
                        // giving 5 plays.
                        if(trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            // Reset before release so the next player's count begins again at 1,
                            // giving five plays again rather than one.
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

        // This PDF is shared with hymn pages 265 and 266, each passing different values to pages.
        pdfView.fromAsset("hymn265m_264_266.pdf").pages(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheetMusic264.this, SheetMusic263.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                // Placed right after startActivity and finish so hymn 263 slides in from the left.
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
                Intent intent = new Intent(SheetMusic264.this, SheetMusic265.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Released so the track does not keep playing after this page finishes.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }
}
