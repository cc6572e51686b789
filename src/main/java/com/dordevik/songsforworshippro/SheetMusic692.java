/*
 * Shows hymn 692's sheet music and plays R.raw.song692. onCreate loads the asset into the
 * inherited viewer and points back to SheetMusic691 and next to SheetMusic693. Both buttons finish
 * this screen and release any player. Play builds a MediaPlayer only when none exists and applies
 * playback parameters on newer APIs. Its completion listener uses the shared trackIndex to replay
 * once or release.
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
 * This screen opens the hymn692_693 PDF, passing 0 to pages.
 */
public class SheetMusic692 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The fields used next are inherited and not assigned here, so the superclass goes first.
        super.onCreate(savedInstanceState);



        pdfView.fromAsset("hymn692_693.pdf")
                .pages(0)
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

                // Back returns to SheetMusic691, which loads a different PDF.
                Intent intent = new Intent(SheetMusic692.this,SheetMusic691.class);
                startActivity(intent);
                // finish keeps just one hymn screen on the back stack.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Frees the audio when leaving; null when nothing was played or completion already
                // released it.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens SheetMusic693.
                Intent intent = new Intent(SheetMusic692.this,SheetMusic693.class);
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
        // Made visible on each tap, regardless of userTouched.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // Only creates a player when the field is empty; otherwise start resumes the current
            // one.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song692);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Playback parameters can be set only from API 23.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 0, the first completion sets it to 1 and replays from 0. The
                    // second sets it to 1, releases the player and nulls the field for the next
                    // Play.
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
            // Begins playback of a new player or resumes an existing one.
            mediaPlayer.start();

        }

    }


}
