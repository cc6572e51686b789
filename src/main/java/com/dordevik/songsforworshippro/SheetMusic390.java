/*
 * Shows one hymn sheet from a PDF asset and plays its recording, as one screen in a chain of sheet
 * activities. onCreate loads the page and wires the back and next buttons. Each button opens the
 * neighbouring screen, closes this one, sets a slide animation and frees the player. Play builds a
 * MediaPlayer in the inherited mediaPlayer field on first use and replays it through the shared
 * trackIndex counter.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic390 extends SheetMusicSuperClass {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // pages(0) keeps only the first page, counting from 0, of a PDF that SheetMusic391 and
       // SheetMusic392 also load with other page lists.
       pdfView.fromAsset("hymn391m_390_392.pdf").pages(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();

       // set click listener to back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SheetMusic390.this, SheetMusic389.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                // Runs after startActivity and finish so this swap slides in from the left, the
                // reverse of the next button.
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
                Intent i = new Intent(SheetMusic390.this, SheetMusic391.class);
                startActivity(i);
                finish();
                Log.i("TAG", "Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if (mediaPlayer != null) {
                    // Nulling after release keeps Play from calling start on a freed player.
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
            // The player is only built when none exists, so a second press reaches the start call
            // below with the current player instead of making another.
            if(mediaPlayer == null) {
                // create media player
                mediaPlayer = MediaPlayer.create(this, R.raw.song390l);
                // 23 = marshmallow
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }

                // The same audio file replays once per page; trackIndex counts plays from 1 up to
                // repeatCount. With repeatCount 5, plays run at trackIndex 1 through 5, four
                // restarts, then the player is freed and trackIndex goes back to 1.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    int repeatCount = 5;
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // trackIndex lives on the activity, so the count carries across Play
                        // calls; if it is ever above repeatCount, neither branch runs and the
                        // player stays as it is.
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
