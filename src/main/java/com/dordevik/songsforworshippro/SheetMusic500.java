/*
 * Displays hymn 500's sheet music and plays its recording, with buttons to hymn 499 and hymn 501.
 * Play creates the player lazily into the inherited mediaPlayer field and applies the shared
 * playbackParams where the API allows. The completion listener counts plays through the shared
 * trackIndex. Releasing and nulling the field, after the last play or on navigation, is what lets
 * the next Play start over.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic500 extends SheetMusicSuperClass{


    @Override
    public void Play (View view){

        speedFab.setVisibility(View.VISIBLE);
        if (userTouched) {
            if (mediaPlayer==null) {
                mediaPlayer = MediaPlayer.create(this,R.raw.song500l);
                // This runs only on API 23 and later; below that, the speed set in playbackParams
                // is not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {mediaPlayer.setPlaybackParams(playbackParams);}
                // Replay the track until repeatCount runs are done, then release the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // repeatCount is 4, so the track plays four times. The count starts from
                    // trackIndex, which is 1 after a reset.
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // At trackIndex 2 this restarts the track and moves the index to 3; at 4
                        // the else branch runs instead.
                        if (trackIndex < repeatCount){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }else if (trackIndex == repeatCount){
                            trackIndex = 1;
                            // trackIndex goes back to 1 so the next player built on this screen
                            // counts from the start.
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
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads hymn500.pdf from assets, showing page indices 0 and 1 only.
        pdfView.fromAsset("hymn500.pdf").pages(0, 1).enableSwipe(true)
                .swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SheetMusic500.this, SheetMusic499.class);
                startActivity(intent);
                // finish closes this screen so the back key does not lead here again.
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
                Intent intent = new Intent(SheetMusic500.this, SheetMusic501.class);
                startActivity(intent);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                // Playback ends here rather than carrying over to hymn 501's screen.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }
}
