/*
 * One hymn screen that renders the hymn's PDF pages, plays its recording a fixed number of times
 * on request, and steps to hymn 4 or hymn 6. The recording is held in the inherited mediaPlayer
 * field. Play fills that field only when it is null, and the completion listener and the
 * navigation handlers release the player and clear the field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic5 extends SheetMusicSuperClass {

    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);
        // Until userTouched is set, a tap only reveals the speed control.
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song5l);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From a trackIndex of 1, three completions raise it to 2, 3 and 4 with a
                    // restart each time, and the fourth completion releases the player, so the
                    // track plays four times.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // trackIndex is shared through the superclass, so its count carries over
                        // between players until it is reset at repeatCount.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            // Rewinding to 0 before start makes each repeat begin at the top of
                            // the track.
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
            mediaPlayer.start();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hymn005.pdf is read from assets and limited to page indices 0 and 1.
        pdfView.fromAsset("hymn005.pdf").pages(0, 1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic5.this, SheetMusic4.class);
                startActivity(intent);
                // Calling finish after startActivity leaves only the new hymn screen on the back
                // stack, and the slide animation set right after applies to this switch.
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                // Releasing here stops the track so it does not go on playing after the screen is
                // left.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic5.this, SheetMusic6.class);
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
