/*
 * Renders a two-page hymn sheet and plays its recording, sitting between SheetMusic394 and
 * SheetMusic396 in a sequence of sheet activities. The back and next listeners open the neighbour,
 * finish this activity, set the slide pair and release the player held in the inherited field.
 * Play makes the player on demand and applies playbackParams where supported. It counts repeats in
 * trackIndex, which is activity state rather than a listener field.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic395 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // Loads pages 0 and 1 of its own asset, with defaultPage(0) opening at the top.
       pdfView.fromAsset("hymn395.pdf").pages(0, 1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

       // set click listener to back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic395.this, SheetMusic394.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // The null check covers the case where Play was never pressed or the repeat loop
                // already released the player.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        //set click listener to next button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic395.this, SheetMusic396.class);
                startActivity(i);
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

    @Override
    public void Play(View View){
        speedFab.setVisibility(android.view.View.VISIBLE);
        if(userTouched) {
            // Because a player is created only when the field is null, the completion handler's
            // release is what allows a new player on the next press.
            if(mediaPlayer == null) {
                // create media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song395l);
                // 23 = marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // repeatCount 4: plays at trackIndex 1 through 4, three restarts, then release and
                // reset to 1.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // With repeatCount 4, a run starting at trackIndex 1 ends with it back at
                        // 1, so consecutive runs behave the same.
                        if(trackIndex < repeatCount){
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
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
}
