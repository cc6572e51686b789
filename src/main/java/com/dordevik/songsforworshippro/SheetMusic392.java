/*
 * Displays a single hymn sheet page and plays its recording as one stop in a linked series of
 * sheet activities, between SheetMusic391 and SheetMusic393. The buttons wired in onCreate hand
 * over to the neighbour, close this screen and release audio. Play creates the MediaPlayer lazily
 * and applies the inherited speed settings on newer devices. It replays the file by advancing the
 * shared trackIndex until it reaches repeatCount.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic392 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // pages(1) keeps only the second page, index 1, of the PDF shared with SheetMusic390 and
       // SheetMusic391.
       pdfView.fromAsset("hymn391m_390_392.pdf").pages(1).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

       // set click listener to back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic392.this, SheetMusic391.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // slide_in_left with slide_out_right marks a backward step; the next button uses
                // the mirrored pair.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
                Intent i = new Intent(SheetMusic392.this, SheetMusic393.class);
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
            // The player is created once and kept in the inherited field until navigation or the
            // final completion releases it.
            if(mediaPlayer == null) {
                // create media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song392lk);
                // 23 = marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // repeatCount 4 means four plays in total, restarting at 0 ms each time, before the
                // player is released and trackIndex returns to 1.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 4;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Starting from trackIndex 1, three completions raise it to 2, 3 and 4
                        // with a restart each; the fourth completion takes the else branch.
                        if(trackIndex < repeatCount){
                            trackIndex += 1;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        }
                        else if(trackIndex == repeatCount){
                            trackIndex = 1;
                            mediaPlayer.release();
                            // With the field null, the next Play builds a new player and the count
                            // starts over.
                            mediaPlayer = null;
                        }
                    }
                });
            }
            mediaPlayer.start();
        }
    }
}
