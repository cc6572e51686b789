/*
 * Shows the third screen cut from a shared hymn PDF and plays R.raw.song688. After super.onCreate,
 * onCreate configures and loads the inherited viewer and sets the back and next buttons to open
 * SheetMusic687 and SheetMusic689. Each button releases any player. Play keeps at most one
 * MediaPlayer in the inherited field. The completion listener decides whether to replay it or
 * release it, based on trackIndex.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic688 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Must come first, because pdfView, the buttons and mediaPlayer are not assigned in this
        // class.
        super.onCreate(savedInstanceState);





        // This is the third screen on this PDF, after SheetMusic686 and SheetMusic687; it passes 1
        // to pages.
        pdfView.fromAsset("hymn687m_686_688.pdf")
                .pages(1)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back returns to SheetMusic687, which opens the same PDF asset.
                Intent intent = new Intent(SheetMusic688.this,SheetMusic687.class);
                startActivity(intent);
                // finish keeps only one hymn screen on the back stack at a time.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Null-checked because the player exists only after a touched Play, and only until
                // completion releases it.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next leaves this PDF for SheetMusic689, which loads a different asset.
                Intent intent = new Intent(SheetMusic688.this,SheetMusic689.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v){
        // Shown on every tap, including taps where userTouched is false and no sound starts.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // An existing player, paused or playing, is reused, so repeated taps do not stack
            // players.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song688);
                // Guards setPlaybackParams, which is missing below API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // With trackIndex at 0 the song plays twice. The first completion sets it to 1
                    // and restarts from 0, and the second resets it to 1 and releases. At 1 it
                    // plays once. Above 1 neither branch runs and the player is never released
                    // here.
                    int playLimit = 1;
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if(trackIndex < playLimit){
                            trackIndex++;
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();

                        }else if (trackIndex == playLimit){
                            trackIndex = 1;
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                });

            }
            // Starts a fresh player or resumes a paused one.
            mediaPlayer.start();

        }

    }

}
