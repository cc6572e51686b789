/*
 * Shows the middle screen of a PDF shared with SheetMusic689 and SheetMusic691 and plays
 * R.raw.song690. onCreate loads the asset into the inherited viewer and sets back and next to
 * those two screens. Each button finishes this activity and frees the player. Play makes at most
 * one MediaPlayer at a time. It applies playback parameters on newer APIs and lets the completion
 * listener replay or release it.
 */
package com.dordevik.songsforworshippro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ogoti.sfwhymnal.R;

public class SheetMusic690 extends SheetMusicSuperClass {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The superclass call comes first, because the fields used below are inherited rather than
        // set here.
        super.onCreate(savedInstanceState);





        // This shares the PDF with SheetMusic689 and SheetMusic691, passing two values to pages.
        pdfView.fromAsset("hymn690m_689_691.pdf")
                .pages(0,1)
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

                // Back returns to SheetMusic689, which opens the same asset.
                Intent intent = new Intent(SheetMusic690.this,SheetMusic689.class);
                startActivity(intent);
                // finish keeps a single hymn screen on the stack.
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Null when Play never ran with userTouched, or after completion released the
                // player.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next goes to SheetMusic691, the last screen on this PDF.
                Intent intent = new Intent(SheetMusic690.this,SheetMusic691.class);
                startActivity(intent);
                finish();
                Log.i("TAG","Left to Right");
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Stops and frees the audio on the way forward; the null check covers screens left
                // silent.
                if(mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
    }

    @Override
    public void Play(View v){
        // Visible after any tap, before userTouched is checked.
        speedFab.setVisibility(View.VISIBLE);
        if(userTouched){
            // A second tap while a player exists skips creation and just resumes.
            if(mediaPlayer == null){
                mediaPlayer = MediaPlayer.create(this, R.raw.song690);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Setting playback parameters needs API 23 or later.
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
                // Replays the song until playLimit is reached, then frees the player
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // From trackIndex 0: the first completion sets it to 1, seeks to 0 and
                    // replays. The second completion resets it to 1, releases the player and
                    // clears the field.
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
            // Starts a new player or resumes the paused one.
            mediaPlayer.start();

        }

    }


}
